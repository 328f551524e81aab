// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

/** What a handler answers; the server wraps it as {"code": …, "message": …, "result": …}. */
public final class Reply {
    public final int code;
    public final String message;
    public final Object result;

    Reply(int code, String message, Object result) {
        this.code = code;
        this.message = message;
        this.result = result;
    }

    public static Reply ok(String message, Object result) {
        return new Reply(0, message, result);
    }

    /** A refused request: code 1 and a message saying why. */
    public static Reply fail(String message) {
        return new Reply(1, message, null);
    }
}
