/*
 * Loads images into ImageViews through Glide, from a URL string or a local File, with placeholder
 * and error drawables. The methods differ in disk caching, fixed decode sizes, thumbnails and
 * rounded-corner transforms. Each checks imageView first and throws IllegalArgumentException when
 * it is null, before any Glide call; context and the source are handed to Glide unchanged.
 */
package com.renvenia.sqtwin.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.imageview.GlideGlideRoundUtil;
import com.open.androidtvwidget.imageview.MyRoundCornersTransformation;

import java.io.File;

public class ImageLoaderUtils {

    /**
     * Sets no disk cache strategy, so Glide's default applies; emptyResId shows while loading and
     * failResId when the load fails.
     */
    public static void display(Context context, ImageView imageView,
                               String url, int emptyResId, int failResId) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        Glide.with(context).load(url)
                .placeholder(emptyResId)
                .error(failResId)
                .into(imageView);
    }

    /**
     * Uses the same drawable for loading and failure, and DiskCacheStrategy.ALL so both the source
     * and the resized result are cached on disk.
     */
    public static void display(Context context, ImageView imageView,
                               String url, int failResId) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(failResId)
                .error(failResId)
                .into(imageView);
    }


    public static void displayWithCorner(Context context, final ImageView imageView,
                                         String url, final int no_picture, int cornerRadius, MyRoundCornersTransformation.CornerType topRight) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(no_picture)
                .error(no_picture)
                .transform(new MyRoundCornersTransformation(context, cornerRadius, topRight))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Log.i("displayWithCorner", "onException：" + isFirstResource);
                        imageView.setImageResource(no_picture);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Log.i("displayWithCorner", "onResourceReady：" + isFirstResource);
                        // Resource id 0 clears the placeholder; returning false then lets Glide
                        // put the loaded, corner-rounded drawable into the view.
                        imageView.setImageResource(0);
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void displayFile(Context context, ImageView imageView,
                                   File file, int failResId) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // A File source gets the fixed loading icon as placeholder rather than a caller value, and
        // no disk cache strategy is set.
        Glide.with(context).load(file)
                .placeholder(R.mipmap.ic_loading)
                .error(failResId)
                .into(imageView);
    }

    public static void disFixMainTop(Context context, ImageView imageView,
                                     String url, int failResId) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(failResId)
                .override(327, 230)
                .error(failResId)
                .into(imageView);
    }

    public static void displayClassPic(Context context, ImageView imageView, String pic) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // A half-size thumbnail is requested alongside the full image; the result is
        // center-cropped and rounded with radius 7, and the no-picture icon covers both loading
        // and failure.
        Glide.with(context).load(pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_no_picture_class)
                .override(320, 237)
                .error(R.mipmap.ic_no_picture_class)
                .thumbnail(0.5f)
                .centerCrop()
                .transform(new GlideGlideRoundUtil(context, 7))
                .into(imageView);
    }
}
