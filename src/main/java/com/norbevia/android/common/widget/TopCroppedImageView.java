package com.norbevia.android.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * {@link ImageView} that crops the top of the image instead of the default center crop
 */
public class TopCroppedImageView extends ImageView {

	public TopCroppedImageView(final Context context) {
		this(context, null);
	}

	public TopCroppedImageView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopCroppedImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		// The MATRIX scale type is needed for the matrix set in setFrame to take effect.
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected boolean setFrame(final int l, final int t, final int r, final int b) {
		// the frame may be set before this View is measured,
		// in that case the parent's size is used
		int width = r - l;
		int height = b - t;
		// This runs before super.setFrame, so getWidth() still holds the old size; the new size
		// is taken from the frame arguments instead.
		if ((width == 0 || height == 0) && getParent() != null) {
			final View parent = (View) getParent();
			width = parent.getWidth();
			height = parent.getHeight();
		}
		if (width > 0 && height > 0 && getDrawable() != null) {
			final Matrix matrix = getImageMatrix(); // get the current matrix
			final int imageWidth = getDrawable().getIntrinsicWidth();
			final int imageHeight = getDrawable().getIntrinsicHeight();
			// Picks the larger of the two scales so the image covers the view. A 200x400 image in
			// a 100x100 view gets 100/200 = 0.5.
			final float scale = imageWidth * height > imageHeight * width ? (float) height / imageHeight
					: (float) width / imageWidth;

			// only the bottom part of the image that fits into the view is shown
			RectF src = new RectF(0, imageHeight - height / scale, imageWidth, imageHeight);
			// In that example the source rows run from 400 - 100/0.5 = 200 to 400. That 200x200
			// region fills the 100x100 view.
			RectF dst = new RectF(0, 0, width, height); // dest. rectangle. ImageView Width and Height
			matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);

			setImageMatrix(matrix); // match the new Matrix to this ImageView's matrix
		}
		return super.setFrame(l, t, r, b);
	}

}
