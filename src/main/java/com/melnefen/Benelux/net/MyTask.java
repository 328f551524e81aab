/*
 * Posts the first parameter map in the background, parses the JSON reply into a Response of the
 * subclass's type argument, and passes its result to doResult on the UI thread.
 */
package com.melnefen.Benelux.net;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 继承自AsyncTask。执行给定的请求。
 *
 */
public abstract class MyTask<T> extends AsyncTask<HashMap<String,String>, Void, T> {

    @Override
    protected T doInBackground(HashMap<String, String>... params) {
        //同步执行请求
        String json = HttpHelper.post("", params[0]);
        Gson gson = new Gson();
        //根据指定的泛型进行请求解析
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Response<T> response =  gson.fromJson(json, TypeToken.getParameterized(Response.class, type).getType());
        return response.result;
    }

    @Override
    protected void onPostExecute(T t) {
        //请求完成后通知调用者
        doResult(t);
    }

    protected abstract void doResult(T result);
}
