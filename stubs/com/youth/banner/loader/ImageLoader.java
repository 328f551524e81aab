/*
 * Stand-in for youth's Banner image loader (com.youth.banner.loader.ImageLoader), which no registry here
 * serves: the app's subclass loads each page's image into the view made here.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
