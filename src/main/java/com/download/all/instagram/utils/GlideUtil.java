/*
 * Loads images into ImageViews with Glide in two forms: a plain load, and one that adds a
 * RequestListener to report success or failure to a small callback. Both tie the request to the
 * given context and leave placeholder, error image and caching to Glide's defaults.
 */
package com.download.all.instagram.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads images into views with Glide.
 */
public class GlideUtil {

    public interface OnCallbackGlide {
        void onSuccess();

        void onError();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Same as loadImage, and tells the callback whether the image was shown.
     */
    public static void loadImage(Context context, String url, ImageView imageView, final OnCallbackGlide callback) {
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                callback.onError();
                // Returning false lets Glide carry on with its own failure handling after the
                // callback runs.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                callback.onSuccess();
                // This also returns false, so Glide still puts the drawable into the view.
                // Returning true would leave the view unchanged.
                return false;
            }
        }).into(imageView);
    }
}
