/*
 * Sets up the app-wide helpers when the process starts, first PreferenceUtil and then
 * SealAppContext, each given this application object.
 */
package com.melnefen.Benelux;

import android.app.Application;

import com.melnefen.Benelux.Utils.rong.SealAppContext;
import com.melnefen.Benelux.tool.PreferenceUtil;

public class BeneluxApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtil.init(this);
        SealAppContext.init(this);
    }
}
