/*
 * Builds each child ImageView for a ViewSwitcher. Each view gets a transparent background and the
 * scale type from the transform parameters, fills its parent centred, and is at least 50 pixels
 * high.
 */
package com.norbevia.android.common.widget.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.norbevia.android.common.model.ImageTransformerParameters;

public class LoaderImageSwitcherViewFactory implements ViewSwitcher.ViewFactory {

	private static final int MIN_HEIGHT = 50;
	private final Context context;
	/**
	 * Must be non-null, because makeView reads the scale type from it for every view it creates.
	 */
	private ImageTransformerParameters parameters;

	public LoaderImageSwitcherViewFactory(Context context,
			ImageTransformerParameters parameters) {
		this.context = context;
		this.parameters = parameters;
	}

	@Override
	public View makeView() {
		ImageView imageView = new ImageView(context);
		imageView.setBackgroundResource(android.R.color.transparent);
		imageView.setScaleType(parameters.getScaleType());
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
		// The minimum height keeps the view from collapsing to zero height while it has no image.
		imageView.setMinimumHeight(MIN_HEIGHT);
		imageView.setLayoutParams(layout);
		return imageView;
	}

}
