package com.melnefen.Benelux.net;

/**
 * 服务器返回的数据: {"code": 0, "message": "...", "result": ...}
 * errCode 和 t 是旧版本页面使用的名字, 同样取自 code 和 result
 */
public class Response<T> {
    public int code;
    public String message;
    public T result;
    public int errCode;
    public T t;
}
