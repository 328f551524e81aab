/*
 * Stand-in for hhl's FlowTagLayout (com.hhl.library), which no registry here serves: an adapter tells with it
 * which tags start selected. The layout reads it only in its single or multiple choice modes, which the app
 * does not set.
 */
package com.hhl.library;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
