/*
 * Banner image loader that hands each path straight to Glide, centre-cropped into the ImageView,
 * with icon_empty shown while loading and when the load fails.
 */
package com.seltetix.saiche.jssc;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seltetix.saiche.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner's pictures with Glide; path is the picture's URL.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .centerCrop()
                .placeholder(R.mipmap.icon_empty)
                .error(R.mipmap.icon_empty)
                .into(imageView);
    }
}
