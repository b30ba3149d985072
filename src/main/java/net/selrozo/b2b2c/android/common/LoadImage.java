/*
 * Loads an image from a URL into an ImageView through Glide, tied to the lifecycle of the given
 * context.
 */
package net.selrozo.b2b2c.android.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class LoadImage {

    public static void loadRemoteImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
