/*
 * Binding adapters for layout attributes: imageUrl and imageUrls load a picture through Glide,
 * amount shows a double as text, and selected toggles a TextView's selected state.
 */
package com.melnefen.Benelux.binding;

import android.databinding.BindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class Databinding {
    @BindingAdapter("imageUrl")
    public static void imageUrl(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
    @BindingAdapter("imageUrls")
    public static void imageUrls(ImageView imageView, String urls) {
        // Only the first ;-separated entry is shown, so a.jpg;b.jpg loads a.jpg.
        String[] arr = urls.split(";");
        Glide.with(imageView.getContext()).load(arr[0]).into(imageView);
    }
    @BindingAdapter("amount")
    public static void amount(TextView textView, double amount) {
        // %s keeps Java's text for a double, so an amount of 5 shows as 5.0.
        textView.setText(String.format("%s", amount));
    }
    @BindingAdapter("selected")
    public static void selected(TextView textView, boolean selected) {
        textView.setSelected(selected);
    }
}
