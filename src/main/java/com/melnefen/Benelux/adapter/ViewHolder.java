/*
 * Empty base for row holders. The view passed in is not stored, so subclasses keep their own view
 * references.
 */
package com.melnefen.Benelux.adapter;

import android.view.View;

public class ViewHolder {
    public ViewHolder() {
    }

    public ViewHolder(View view) {
    }
}
