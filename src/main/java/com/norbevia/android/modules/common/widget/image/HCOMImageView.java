/*
 * Draws an ImageView's content through canvas transforms set by three properties: an inset clip, a
 * rotation and a uniform scale. onDraw applies them in a fixed order (clip, then shrink and
 * rotate, then scale) before the normal ImageView drawing. The setters only store values and don't
 * invalidate, so a change shows on the next draw.
 */
package com.norbevia.android.modules.common.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HCOMImageView extends ImageView {

    /**
     * Degrees; 0 turns off the rotate-and-shrink step.
     */
    private int rotateAngle;
    /**
     * Pixels clipped from every edge; 0 turns clipping off.
     */
    private int clipBorder;
    /**
     * 1 means no scaling.
     */
    private float scaleFactor = 1;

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
        if (clipBorder != 0) {
            // The clip is applied first, so it stays in view coordinates and is unaffected by the
            // later transforms.
            canvas.clipRect(clipBorder, clipBorder, getWidth() - clipBorder, getHeight() - clipBorder);
        }
        if (rotateAngle != 0) {
            // Turns on anti-aliasing and bitmap filtering so rotated edges and pixels are
            // smoothed.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            double shrinkDiagonal = Math.sqrt(Math.pow(getHeight(), 2) + Math.pow(getWidth(), 2));
            // Shrinks by height over diagonal so the rotated image fits; for a 400x300 view the
            // diagonal is 500 and the ratio is 0.6.
            float ratio = (float) (getHeight() / shrinkDiagonal);
            canvas.scale(ratio, ratio);
            // Integer division; the shift is in the already scaled coordinate space, before
            // rotating about the view's center.
            canvas.translate(getWidth() / 4, getHeight() / 4);
            canvas.rotate(rotateAngle, getWidth() / 2, getHeight() / 2);
        }
        if (scaleFactor != 1) {
            // Scales about the view center, so the image grows or shrinks in place rather than
            // from the top-left corner.
            canvas.scale(scaleFactor, scaleFactor, getWidth() / 2, getHeight() / 2);
        }
        super.onDraw(canvas);
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setClipBorder(int removeBorderPixels) {
        this.clipBorder = removeBorderPixels;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }
}
