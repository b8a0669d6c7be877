/*
 * Shows one picture full size: ValidateUtil.getUrl picks the URL from the "imageUrls" extra, and
 * Glide loads it scaled to fit, with icon_empty while loading and on failure.
 */
package com.seltetix.saiche.jssc;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seltetix.saiche.R;
import com.seltetix.saiche.base.BaseActicity;

/**
 * Shows the first picture of the "imageUrls" extra (a ';'-separated list) full size.
 */
public class PreviewPictureActivity extends BaseActicity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_picture);
        ImageView imageView = findViewById(R.id.preview_image);
        String url = ValidateUtil.getUrl(getIntent().getStringExtra("imageUrls"));
        Glide.with(this)
                .load(url)
                .fitCenter()
                .placeholder(R.mipmap.icon_empty)
                .error(R.mipmap.icon_empty)
                .into(imageView);
    }
}
