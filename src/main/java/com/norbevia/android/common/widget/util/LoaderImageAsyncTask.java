/*
 * Downloads an image on a background thread, transforms it into a file in the cache directory, and
 * reports loading, loaded or failed. The report goes either to an ImageView through
 * LoaderImageViewUtil or to a LoaderImageListener. Each constructor sets one of these two targets
 * and leaves the other null. onPreExecute and onPostExecute run on the UI thread around
 * doInBackground, which hands over the cached file path, or null on failure.
 */
package com.norbevia.android.common.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.service.CachingImageDownloader;
import com.norbevia.android.common.service.CachingImageTransformer;

import java.io.File;

public class LoaderImageAsyncTask extends AsyncTask<Uri, Void, String> {
	/**
	 * Callback alternative to an ImageView, receiving the absolute path of the cached file on
	 * success.
	 */
	public interface LoaderImageListener {
		void onLoading();
		void onLoaded(String imageFileName);
		void onFailed();
	}
	
	private static final String TAG = LoaderImageAsyncTask.class.getName();
	private final Context context;
	private final ImageView imageView;
	private final LoaderImageListener listener;
	private final File cacheDirectory;
	private final ImageTransformerParameters parameters;
	
	public LoaderImageAsyncTask(final Context context, final ImageView imageView, final File cacheDirectory, final ImageTransformerParameters parameters) {
		this.context = context;
		this.imageView = imageView;
		this.listener = null;
		this.cacheDirectory = cacheDirectory;
		this.parameters = parameters;
	}
	
	public LoaderImageAsyncTask(final Context context, final LoaderImageListener listener, final File cacheDirectory, final ImageTransformerParameters parameters) {
		this.context = context;
		this.imageView = null;
		this.listener = listener;
		this.cacheDirectory = cacheDirectory;
		this.parameters = parameters;
	}

	@Override
	protected void onPreExecute() {
		if (imageView != null) {
			LoaderImageViewUtil.showImageViewAsLoading(imageView);
		}
		if (listener != null) {
			listener.onLoading();
		}
	}

	@Override
	protected String doInBackground(Uri... params) {
		// Only the first Uri is used, so execute must be given at least one.
		Uri imageUri = params[0];
		String filePath = null;
		
		try {		
			// Get the image through the caching downloader and store the transformed version in the cache
			Bitmap b = CachingImageDownloader.getInstance(cacheDirectory)
					.getImageAsBitmap(imageUri.toString());
			
			// A null bitmap leaves filePath null, which onPostExecute treats as a failure.
			if (b != null) {			
				File cache = CachingImageTransformer.getInstance(
						cacheDirectory, context).transformToCache(
						b, parameters, imageUri);
				filePath = cache.getAbsolutePath();
			}
		} catch (OutOfMemoryError e) {
			// Catching OutOfMemoryError turns a too-large image into a failed load rather than an
			// error on the worker thread; other throwables still propagate.
			Log.w(TAG, "Out of memory downloading and transforming image", e);
		}
		
		return filePath;
	}

	@Override
	protected void onPostExecute(String result) {
		// Success needs a non-null path whose file still exists on disk. Anything else shows the
		// placeholder and calls onFailed.
		if (result != null && new File(result).exists()) {
			if (imageView != null) {
				LoaderImageViewUtil.showImageViewAsLoaded(imageView, result, parameters);
			}
			if (listener != null) {
				listener.onLoaded(result);
			}
		} else {
			if (imageView != null) {
				LoaderImageViewUtil.showImageViewAsFailed(imageView);
			}
			if (listener != null) {
				listener.onFailed();
			}
		}
	}
}
