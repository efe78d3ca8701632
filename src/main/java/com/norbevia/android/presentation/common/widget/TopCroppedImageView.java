/*
 * Shows its drawable through a matrix that is rebuilt in setFrame, before the superclass applies
 * each new frame, so the mapping follows every size change. The drawable is scaled and a strip
 * ending at its bottom edge is mapped onto the whole view. With no drawable, or with no positive
 * size even after falling back to the parent's size, the current matrix is kept.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCroppedImageView extends AppCompatImageView {

    public TopCroppedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopCroppedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyMatrixScaleType();
    }

    private void applyMatrixScaleType() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {

        // The new frame size; getWidth() still holds the old size here.
        int width = r - l;
        int height = b - t;

        // A zero frame is replaced by the parent's size. If that is also 0, no matrix is set.
        if ((width == 0 || height == 0) && getParent() != null) {
            width = ((View) getParent()).getWidth();
            height = ((View) getParent()).getHeight();
        }

        if (width <= 0 || height <= 0 || getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }

        Matrix matrix = getImageMatrix();
        int drawableWidth = getDrawable().getIntrinsicWidth();
        int drawableHeight = getDrawable().getIntrinsicHeight();
        float widthDifference = (float) height / (float) drawableHeight;
        float heightDifference = (float) width / (float) drawableWidth;
        float scale;

        // Compares the view's aspect ratio with the drawable's by cross-multiplying, so no
        // division is needed to choose the scale.
        if (height * drawableWidth > drawableHeight * width) {
            scale = widthDifference;
        } else {
            scale = heightDifference;
        }

        float startX = 0;
        // Example: a 1000x500 view with a 200x200 drawable takes the else branch, giving scale
        // 1000/200 = 5. maxCropY is 200 - 500/5 = 100, so source rows 100 to 200 fill the view.
        float maxCropY = drawableHeight - ((float) height / scale);
        float maxCropX = drawableWidth;
        RectF source = new RectF(startX, maxCropY, maxCropX, drawableHeight);
        RectF destination = new RectF(0, 0, width, height);
        // FILL maps the source rectangle exactly onto the view bounds.
        matrix.setRectToRect(source, destination, Matrix.ScaleToFit.FILL);
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }

}
