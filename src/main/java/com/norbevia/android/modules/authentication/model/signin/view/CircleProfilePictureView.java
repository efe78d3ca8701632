/*
 * A profile picture view that replaces its parent's mask step with a circular crop. The crop is
 * drawn using the brand colour. The three constructors only forward to RoundedProfilePictureView,
 * so the view can be created in code or inflated from XML with or without a style.
 */
package com.norbevia.android.modules.authentication.model.signin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.norbevia.android.R;
import com.norbevia.android.util.BitmapUtils;
import com.norbevia.android.uitoolkit.view.BitmapTransformBuilder;

public class CircleProfilePictureView extends RoundedProfilePictureView {

    public CircleProfilePictureView(Context context) {
        super(context);
    }

    public CircleProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProfilePictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The circle is sized from the bitmap's own width and height. The brand colour is read from
     * resources on each call and passed to the transform builder as the circle's colour argument.
     */
    @Override
    public Bitmap applyCircleMask(Bitmap bitmap) {
        return BitmapUtils.applyTransform(bitmap,
                     new BitmapTransformBuilder().circle(bitmap.getWidth(), bitmap.getHeight(), getContext().getResources().getColor(R.color.brand_color)));
    }
}
