/*
 * Static helpers that put an ImageView into one of three display states: an animated progress
 * icon, a failure placeholder, or a bitmap decoded from a cached file. LoaderImageAsyncTask calls
 * the loading state before its work and one of the other two after it.
 */
package com.norbevia.android.common.widget.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.widget.ImageView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.ImageTransformerParameters;

public final class LoaderImageViewUtil {

	private LoaderImageViewUtil() {
	}
	
	public static void showImageViewAsLoading(ImageView imageView) {
		// Show an animated progress icon while the image is loading
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		imageView.setImageResource(R.drawable.progress_large);
		// The cast requires the progress drawable resource to be Animatable; otherwise a
		// ClassCastException is thrown.
		Animatable a = (Animatable) imageView.getDrawable();
		a.start();
	}
	
	public static void showImageViewAsFailed(ImageView imageView) {
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		imageView.setImageResource(R.drawable.img_placeholder);
	}
	
	public static void showImageViewAsLoaded(ImageView imageView, String file, ImageTransformerParameters parameters) {
		// With null parameters, the current scale type stays, which after the loading state is
		// CENTER.
		if (parameters != null) {
			imageView.setScaleType(parameters.getScaleType());
		}

		// decodeFile returns null for an unreadable file, which leaves the view with no image.
		Bitmap bitmap = BitmapFactory.decodeFile(file);
		imageView.setImageBitmap(bitmap);
	}
}
