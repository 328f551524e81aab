package com.melnefen.Benelux.net;

import android.os.AsyncTask;

import com.google.gson.Gson;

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
        Response<T> response =  gson.fromJson(json, Response.class);
        return response.result;
    }

    @Override
    protected void onPostExecute(T t) {
        //请求完成后通知调用者
        doResult(t);
    }

    protected abstract void doResult(T result);
}
