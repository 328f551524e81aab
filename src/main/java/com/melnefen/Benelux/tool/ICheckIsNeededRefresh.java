/*
 * Declares a single no-argument callback, checkRefresh, for implementers to supply.
 */
package com.melnefen.Benelux.tool;

public interface ICheckIsNeededRefresh {
    void checkRefresh();
}
