/*
 * Sends app log messages to Android's Log at debug, info, error, warning and wtf levels under one
 * fixed tag, with each call gated by the DEBUG flag.
 */
package com.melnefen.Benelux.Utils;

import android.util.Log;

public class UtilsLog {
	private static final Boolean DEBUG = true;
	private static final String TAG = "CAONIMA";
	public static void d(String s){
		if(DEBUG){
			Log.d(TAG, s);
		}
	}
	public static void i(String s){
		if(DEBUG){
			Log.i(TAG, s);
		}
	}
	public static void e(String s){
		if(DEBUG){
			Log.e(TAG, s);
		}
	}
	public static void w(String s){
		if(DEBUG){
			Log.w(TAG, s);
		}
	}
	public static void f(String s){
		if(DEBUG){
			Log.wtf(TAG, s);
		}
	}
}
