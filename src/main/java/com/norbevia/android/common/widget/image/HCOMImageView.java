/*
 * An ImageView whose drawing can be clipped inward, rotated to fit and scaled about its centre.
 * The setters only store a field and do not request a redraw, so a change shows on the next draw.
 * onDraw applies the clip first, then rotation, then scale, and only then lets ImageView draw the
 * image.
 */
package com.norbevia.android.common.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HCOMImageView extends ImageView {
    private int rotationDegrees;
    private int clipInset;
    private float scaleFactor = 1.0f;

    public HCOMImageView(Context context) {
        super(context);
    }

    public HCOMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HCOMImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip comes before any transform, so it is measured in unscaled view pixels. A 100x80
        // view with an inset of 4 clips to (4,4)-(96,76).
        if(clipInset != 0){
            canvas.clipRect(clipInset, clipInset, getWidth() - clipInset, getHeight() - clipInset);
        }

        if (rotationDegrees != 0) {
            // Turns on anti-aliasing and bitmap filtering so the rotated edges are smoothed.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            // Scales by height over diagonal before rotating. For a 300x400 view the diagonal is
            // 500, so the ratio is 0.8, and the translate moves by (75,100) through integer
            // division.
            double originalLength = getHeight();
            double rotatedLength = Math.sqrt(Math.pow(getHeight(), 2) + Math.pow(getWidth(), 2));
            double ratio = originalLength / rotatedLength;
            canvas.scale((float) ratio, (float) ratio);
            canvas.translate(getWidth()/4, getHeight()/4);
            canvas.rotate(rotationDegrees, getWidth()/2, getHeight()/2);
        }
        if(scaleFactor != 1.0f) {
            // Scales about the centre, so shrinkToHalf draws the image at half size in the middle
            // of the view.
            canvas.scale(scaleFactor, scaleFactor, getWidth()/2, getHeight()/2);
        }
        super.onDraw(canvas);
    }

    public final void setRotationDegrees(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public final void setClipInset(int clipInset) {
        this.clipInset = clipInset;
    }

    public final void shrinkToHalf() {
        this.scaleFactor = 0.5f;
    }

    public final void restoreFullSize() {
        this.scaleFactor = 1.0f;
    }
}
