/*
 * Maps cache categories to subdirectories of the app's cache directory and turns image URLs into
 * flat file names inside them. setupCacheDir creates a category directory when it is absent, and
 * deleteCacheDir removes it together with everything below it. getCacheFile and the two name
 * builders give the file that a cached copy of a URL is stored under. Transform settings are put
 * in front of the image name so that different renderings of one URL land in different files.
 */
package com.norbevia.android.common.service.util;

import android.content.Context;
import android.net.Uri;

import com.norbevia.android.common.model.ImageTransformerParameters;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cache utility for local file based cache management
 */
public final class CacheUtil {
	public static final String SEARCH_RESULT_CACHE_DIR = "search_list";
	public static final String HOTEL_DETAILS_CACHE_DIR = "hotel_details";

	private static final Logger LOG = LoggerFactory.getLogger(CacheUtil.class);

	private CacheUtil() {
		// Private constructor
	}

	public static File setupCacheDir(Context context, String cacheItemType) {
		File cacheDir = getCacheDir(context, cacheItemType);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
			LOG.debug("Created cache directory: " + cacheDir.getAbsolutePath());
		}
		return cacheDir;
	}

	public static void deleteCacheDir(Context context, String cacheItemType) {
		File cacheDir = getCacheDir(context, cacheItemType);
		if (cacheDir.exists()) {
			deleteDirectory(cacheDir);
			LOG.debug("Deleted cache directory: " + cacheDir.getAbsolutePath());
		}
	}
	
	/**
	 * Returns null when no directory is given; otherwise the file name comes from
	 * getCacheFileNameFromUrl.
	 */
	public static File getCacheFile(File cacheDirectory, String uri) {
		File cacheFile = null;
		if (cacheDirectory != null) {
			Uri cacheUri = Uri.parse(uri);
			String fileName = getCacheFileNameFromUrl(cacheUri);
			cacheFile = new File(cacheDirectory, fileName);
		}
		return cacheFile;
	}

	public static String getCacheFileNameFromUrl(Uri uri) {
		String path = uri.getPath();
		String query = uri.getQuery();
		StringBuffer buf = new StringBuffer();
		buf.append(path.replace("/", "_"));
		if (query != null) {
			buf.append("_");
			buf.append(query.replace("/", "_").replace("&", "_").replace("=", "_"));
		}
		return buf.toString();
	}
	
	
	/**
	 * A null parameter object gives the plain URL name. Otherwise each active setting adds a
	 * prefix: size set with max 200x300 and rotate on gives "200_300_0_0_r_" followed by the URL
	 * name.
	 */
	public static String getImageTransformCacheFileNameFromUrl(Uri uri, ImageTransformerParameters loaderImageParams) {
		StringBuilder buf = new StringBuilder();
		if (loaderImageParams != null) {
			if (loaderImageParams.isSizeSet()) {
				buf.append(loaderImageParams.getMaxHeight()).append("_");
				buf.append(loaderImageParams.getMaxWidth()).append("_");
				buf.append(loaderImageParams.getMinHeight()).append("_");
				buf.append(loaderImageParams.getMinWidth()).append("_");
			}
			if (loaderImageParams.isAddFrame()) {
				buf.append("f_");
			}
			if (loaderImageParams.isRotate()) {
				buf.append("r_");
			}
			if (loaderImageParams.getRemoveBorderPixels() > 0) {
				buf.append("b").append(loaderImageParams.getRemoveBorderPixels()).append("_");
			}
		}
		buf.append(CacheUtil.getCacheFileNameFromUrl(uri));
		return buf.toString();
	}

	private static File getCacheDir(Context context, String cacheType) {
		File c = context.getCacheDir();
		File cacheDir = new File(c, cacheType);
		return cacheDir;
	}

	/**
	 * Recurses into subdirectories first, because a directory can only be deleted once it is
	 * empty.
	 */
	private static void deleteDirectory(File dir) {
		File[] files = dir.listFiles();
		for (File f : files) {
			if (f.isDirectory()) {
				deleteDirectory(f);
			} else {
				f.delete();
			}
		}
		dir.delete();
	}

}
