package com.norbevia.android.common.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.service.util.CacheUtil;
import com.norbevia.android.common.widget.util.LoaderImageAsyncTask;
import com.norbevia.android.common.widget.util.LoaderImageViewUtil;
import com.norbevia.common.util.Validation;

import java.io.File;

public class LoaderImageView extends LinearLayout {
	private Context mContext;
	private ImageView mImage;
	private LoaderImageAsyncTask loaderTask;
	private File cacheDirectory;
	private ImageTransformerParameters currentParameters;

	/**
	 * Constructor used when inflating from XML. The image URL is read from the "image" attribute.
	 * 
	 * @param context
	 * @param attributeSet
	 */
	public LoaderImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// Reads the unprefixed "image" attribute, hence the null namespace.
		String url = attributeSet.getAttributeValue(null, "image");
		if (url != null) {
			instantiate(context, url, null);
		} else {
			instantiate(context, null, null);
		}
	}

	/**
	 * Constructor used from code when setting the image URL and the parameters of the image to be downloaded.
	 * 
	 * @param context
	 * @param url
	 * @param loaderImageParameters
	 *            parameters to change the image downloaded
	 */
	public LoaderImageView(Context context, String url, ImageTransformerParameters loaderImageParameters) {
		super(context);
		instantiate(context, url, loaderImageParameters);
	}

	private void instantiate(Context context, String url, ImageTransformerParameters newParameters) {
		// Set context used to get hold of resources.
		this.mContext = context;

		// Create image to display as this LoaderImageView
		mImage = new ImageView(mContext);
		mImage.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mImage);

		// Parameters may be null; the cache file name then has no transform prefix.
		currentParameters = newParameters;

		// NB. Don't download in Edit Mode.
		if (!isInEditMode()) {
			if (Validation.notEmpty(url)) {
				setImage(url);
			}
		} else {
			// This is called with the render library -- set the image to be the loading image for pretty rendering.
			LoaderImageViewUtil.showImageViewAsLoading(mImage);
		}
	}

	public File getCacheDirectory() {
		return cacheDirectory;
	}

	public void setCacheDirectory(File cacheDirectory) {
		this.cacheDirectory = cacheDirectory;
	}

	/**
	 * Show the image at the given URL.
	 * 
	 * @param uri
	 */
	public void setImage(String uri) {
		Uri imageUri = Uri.parse(uri);
		setImage(imageUri);
	}

	/**
	 * Show the image from the cache if present, otherwise download it using the current parameters.
	 * 
	 * @param uri
	 */
	public void setImage(Uri uri) {
		// An empty URI is ignored and leaves the current image and task untouched.
		if (Validation.notEmpty(uri.toString())) {
			if (loaderTask != null) {
				// Cancelling without interrupt lets a running download finish, but AsyncTask then
				// skips onPostExecute, so an earlier request's result is not posted over this one.
				loaderTask.cancel(false);
				loaderTask = null;
			}

			// The same parameters are passed to the task below, so a transformed variant
			// downloaded earlier is found again under this name.
			File f = new File(cacheDirectory, CacheUtil.getImageTransformCacheFileNameFromUrl(uri,
					currentParameters));
			if (f.exists()) {
				// Decoding a large cached bitmap can exhaust memory; the failed image is shown
				// instead of crashing.
				try {
					LoaderImageViewUtil.showImageViewAsLoaded(mImage, f.getAbsolutePath(), currentParameters);
				} catch (OutOfMemoryError e) {
					LoaderImageViewUtil.showImageViewAsFailed(mImage);
				}
			} else {
				loaderTask = new LoaderImageAsyncTask(getContext(), mImage, cacheDirectory, currentParameters);
				loaderTask.execute(uri);
			}
		}
	}

	public ImageTransformerParameters getCurrentParameters() {
		return currentParameters;
	}

	/**
	 * Takes effect from the next setImage call; the image already shown is not reloaded.
	 */
	public void setCurrentParameters(ImageTransformerParameters currentParameters) {
		this.currentParameters = currentParameters;
	}

}
