/*
 * Builds Fresco drawee hierarchies that show the same empty icon as placeholder and failure image,
 * in circle, rounded-corner or square form. A caller takes a fresh hierarchy from one getter per
 * view and passes it with the image URI to displayImage.
 */
package com.seltetix.saiche.utils;

import android.content.Context;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.seltetix.saiche.R;

/**
 * Fresco helpers. A hierarchy belongs to one view, so each getter builds a new one.
 */
public class FrescoLoadUntil {

    /**
     * The hierarchy is set before the URI, so the load that starts uses its placeholder, failure
     * image and rounding.
     */
    public static void displayImage(SimpleDraweeView view, String uri, GenericDraweeHierarchy hierarchy) {
        view.setHierarchy(hierarchy);
        view.setImageURI(uri);
    }

    /**
     * 圆形
     */
    public static GenericDraweeHierarchy getRoundOptions(Context context) {
        return builder(context).setRoundingParams(RoundingParams.asCircle()).build();
    }

    /**
     * 圆角
     */
    public static GenericDraweeHierarchy getRoundingParams(Context context) {
        // Five dp in pixels: at density 3.0 the corner radius is 15 px.
        float radius = 5 * context.getResources().getDisplayMetrics().density;
        return builder(context).setRoundingParams(RoundingParams.fromCornersRadius(radius)).build();
    }

    /**
     * 普通，带占位图
     */
    public static GenericDraweeHierarchy getMainOptions(Context context) {
        return builder(context).build();
    }

    /**
     * Each getter starts from this builder, so every shape shares the same loading and failure
     * icon.
     */
    private static GenericDraweeHierarchyBuilder builder(Context context) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setPlaceholderImage(R.mipmap.icon_empty)
                .setFailureImage(R.mipmap.icon_empty);
    }
}
