/*
 * Stand-in for hhl's FlowTagLayout tag click listener (com.hhl.library), which no registry here serves.
 */
package com.hhl.library;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
