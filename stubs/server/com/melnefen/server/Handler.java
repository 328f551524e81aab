// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

/** One route of the stand-in server: turns a request into a reply. */
public interface Handler {
    Reply handle(Request req);
}
