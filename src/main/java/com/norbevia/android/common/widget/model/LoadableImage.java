package com.norbevia.android.common.widget.model;

import android.net.Uri;

/**
 * Model class to hold the Uri of the image and the state of the loading.
 *
 */
public class LoadableImage {
	/**
	 * The Uri where the image is loaded from.
	 */
	private final Uri uri;
	/**
	 * Defines if the image is currently loading.
	 */
	private boolean isLoading;
	/**
	 * Defines if the image load failed.
	 */
	private boolean isFailed;

	/**
	 * Creates a new loadable image with the given Uri.
	 * @param uri The Uri to use to load the image
	 */
	public LoadableImage(Uri uri) {
		// A new image is neither loading nor failed. The two flags are independent, and nothing
		// here clears one when the other is set.
		this.uri = uri;
		this.isLoading = false;
		this.isFailed = false;
	}

	/**
	 * Delivers the Uri to load.
	 * @return the uri to load
	 */
	public Uri getUri() {
		return uri;
	}

	/**
	 * Getter for the is loading state.
	 * @return true if the image is currently loading, else false
	 */
	public boolean isLoading() {
		return isLoading;
	}

	/**
	 * Setter for the is loading state.
	 * @param isLoading the state to set
	 */
	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	/**
	 * Getter for the is failed state.
	 * @return true if the image load was failing, else false
	 */
	public boolean isFailed() {
		return isFailed;
	}

	/**
	 * Setter for the is failed state.
	 * @param isFailed the state to set
	 */
	public void setFailed(boolean isFailed) {
		// Callers set this flag once a load has ended without an image.
		this.isFailed = isFailed;
	}
}
