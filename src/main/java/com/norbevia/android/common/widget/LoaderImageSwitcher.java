/*
 * An ImageSwitcher that keeps an ordered list of LoadableImage entries and shows one at a time
 * with slide animations, with swipes and double taps handled through a GestureDetector. Local URIs
 * go straight into the next child view. URIs whose scheme starts with "http" are resolved to cache
 * files named by CacheUtil with the current transform parameters, and LoaderImageAsyncTask
 * downloads them when no such file exists. The inner listener keeps the loading and failed flags
 * and the running count, updates the current view, and then starts more background downloads up to
 * maxAutoStartDownloads. Detaching from the window sets that limit to zero and attaching restores
 * it.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.service.util.CacheUtil;
import com.norbevia.android.common.widget.listener.LoaderImageSwitcherGestureListener;
import com.norbevia.android.common.widget.model.LoadableImage;
import com.norbevia.android.common.widget.util.LoaderImageAsyncTask;
import com.norbevia.android.common.widget.util.LoaderImageSwitcherViewFactory;
import com.norbevia.android.common.widget.util.LoaderImageViewUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * ImageSwitcher that uses LoaderImage for displaying remote and local images and pre-loading remote ahead of time
 */
public class LoaderImageSwitcher extends ImageSwitcher {

	private static final int MAX_AUTO_START_DOWNLOADS_DEFAULT = 2;

	private static final String TAG = LoaderImageSwitcher.class.getName();
	
	// Resources use to animate between images
	private Animation nextRight;
	/**
	 * The two "next" animations are used together when moving forward, and the two "back"
	 * animations when moving backward.
	 */
	private Animation nextLeft;
	private Animation backRight;
	private Animation backLeft;

	/**
	 * Both the cache lookups and the download tasks resolve their files against this directory, so
	 * it must be set before any remote image is added.
	 */
	private File cacheDirectory;
	/**
	 * Index into images of the shown entry; -1 means nothing is shown yet, which showIfRequired
	 * and the listener test for.
	 */
	private int currentPhoto;
	
	private GestureDetector gestureDetector;
	private LoaderImageSwitcherGestureListener gestureListener;
	private ImageTransformerParameters loaderImageParameters;

	private List<LoadableImage> images;
	/**
	 * The active limit, which stopBackgroundDownloads sets to zero; stoppedMaxAutoStartDownloads
	 * keeps the configured value so restartBackgroundDownloads can put it back.
	 */
	private int maxAutoStartDownloads;
	/**
	 * Raised in onLoading and lowered in onFailed or onLoaded, so startNextDownloads only fills
	 * the free slots.
	 */
	private int currentlyDownloading;
	private int stoppedMaxAutoStartDownloads;

	/**
	 * -1 in both coordinates marks that no touch sequence is being tracked.
	 */
	private float lastX;
	private float lastY;

	public LoaderImageSwitcher(Context context) {
		super(context);
		init(context);
	}

	public LoaderImageSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();		
		stopBackgroundDownloads();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		restartBackgroundDownloads();
	}

	/**
	 * Only stops new tasks from being started by startNextDownloads; tasks already running are not
	 * cancelled.
	 */
	public void stopBackgroundDownloads() {
		this.maxAutoStartDownloads = 0;
	}
	
	public void restartBackgroundDownloads() {
		this.maxAutoStartDownloads = stoppedMaxAutoStartDownloads;
		startNextDownloads();
	}
	
	private void init(Context context) {
		nextRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
		nextLeft = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
		backRight = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
		backLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
		
		setInAnimation(nextRight);
		setOutAnimation(nextLeft);
		
		gestureListener = new LoaderImageSwitcherGestureListener(this);
		gestureDetector = new GestureDetector(context, gestureListener);

		images = new LinkedList<LoadableImage>();

		currentPhoto = -1;
		lastX = -1;
		lastY = -1;
		
		setMaxAutoStartDownloads(MAX_AUTO_START_DOWNLOADS_DEFAULT);
		currentlyDownloading = 0;

		loaderImageParameters = new ImageTransformerParameters();
	}

	/**
	 * Sets both the active and the remembered limit, so a later restart keeps this value.
	 */
	public void setMaxAutoStartDownloads(int maxAutoStartDownloads) {
		this.maxAutoStartDownloads = maxAutoStartDownloads;
		this.stoppedMaxAutoStartDownloads = maxAutoStartDownloads;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The first event records the start point. A move that is wider than it is tall claims the
		// drag, so that a scrolling parent does not take the swipe; for example (100,50) to
		// (140,60) gives diffX 40 > diffY 10. Any non-move event resets tracking.
		if (lastX == -1 && lastY == -1) {
			lastX = event.getX();
			lastY = event.getY();
		} else {
			if (MotionEvent.ACTION_MOVE == event.getAction()) {
				float currentX = event.getX();
				float currentY = event.getY();

				float diffX = Math.abs(currentX - lastX);
				float diffY = Math.abs(currentY - lastY);

				// only do this if we're really doing a horizontal swipe
				if (diffX > diffY) {
					attemptClaimDrag();
				}
			} else {
				lastX = -1;
				lastY = -1;
			}
		}
		
		// Every event is also passed on, so flings and double taps reach the listeners.
		return gestureDetector.onTouchEvent(event);
	}
	
	/**
	 * Set the gesture listener for a double tap
	 * 
	 * @param listener
	 */
	public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
		gestureDetector.setOnDoubleTapListener(listener);
	}

	/**
	 * Set the gesture listener for this class
	 * 
	 * @param listener
	 */
	public void setOnGestureListener(GestureDetector.OnGestureListener listener) {
		gestureListener.setControlGestureListener(listener);
	}

	/*
	 * Request parent not to intercept this touch event
	 */
	private void attemptClaimDrag() {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	public void setCacheDirectory(File cacheDirectory) {
		this.cacheDirectory = cacheDirectory;
	}
	
	public File getCacheDirectory() {
		return this.cacheDirectory;
	}
	
	public int getCurrentImageIndex() {
		return this.currentPhoto;
	}
	
	public List<LoadableImage> getImages() {
		return images;
	}
	
	public ImageTransformerParameters getLoaderImageParameters() {
		return loaderImageParameters;
	}
	
	public void clearImages() {
		images.clear();
		currentPhoto = -1;
	}
	
	public void addImages(List<Uri> images) {
		for (Uri image : images) {
			this.images.add(new LoadableImage(image));
		}
		showIfRequired();
	}
	
	public void addImageUrls(List<String> imageUrls) {
		for (String imageUrl : imageUrls) {
			images.add(new LoadableImage(Uri.parse(imageUrl)));
		}
		showIfRequired();
	}
	
	public void addImage(Uri image) {
		images.add(new LoadableImage(image));
		showIfRequired();
	}
	
	public void addImageUrl(String imageUrl) {
		images.add(new LoadableImage(Uri.parse(imageUrl)));
		showIfRequired();
	}
	
	/**
	 * The first addition after creation or clearImages shows index 0, installing the view factory
	 * once; later additions just extend the list.
	 */
	private void showIfRequired() {
		if (currentPhoto == -1) {
			if (getChildCount() == 0) {
				// setFactory creates the child views, so it is only called while there are none
				// yet.
				setFactory(new LoaderImageSwitcherViewFactory(getContext(), loaderImageParameters));
			}
			showNextPhoto();
		}
	}
	
	private void displayCurrentImage() {
		setImageURI(images.get(currentPhoto).getUri());
	}
	
	/**
	 * Forward moves slide in from the right; showPreviousPhoto uses the mirrored pair.
	 */
	public void showNextPhoto() {
		setInAnimation(nextRight);
		setOutAnimation(nextLeft);
		currentPhoto++;
		displayCurrentImage();
	}

	public void showPreviousPhoto() {
		setInAnimation(backLeft);
		setOutAnimation(backRight);
		currentPhoto--;
		displayCurrentImage();
	}
	
	public void showPhoto(int index) {
		setInAnimation(nextRight);
		setOutAnimation(nextLeft);
		currentPhoto = index;
		displayCurrentImage();
	}
	
	public int getShownPhotoIndex() {
		return currentPhoto;
	}
	
	@Override
	public void setImageURI(Uri uri) {
		// A cache hit in loadImageURI calls back into this method with a file URI, which then
		// takes the local branch. That branch applies the configured scale type, uses only the URI
		// path and flips to the prepared view.
		if (uri.getScheme().startsWith("http")) {
			loadImageURI(uri);
		} else {
			ImageView image = (ImageView) getNextView();
			image.setScaleType(loaderImageParameters.getScaleType());
			String stringUri = uri.getPath();
			image.setImageURI(Uri.parse(stringUri));
			showNext();
		}
	}
	
	/**
	 * Load the image using the LoaderImageAsyncTask
	 */
	private void loadImageURI(Uri uri) {
		// The entry is looked up by URI string to read its loading flag. A cached file is only
		// shown when no download of it is still running; otherwise the switcher flips views and
		// the listener fills the new view once loading starts.
		int index = getUriIndex(uri.toString());
		File f = new File(cacheDirectory, 
				CacheUtil.getImageTransformCacheFileNameFromUrl(
						images.get(index).getUri(), loaderImageParameters));
		if (f.exists() && !images.get(index).isLoading()) {	
			if (index != -1) {
				currentPhoto = index;
			}
			setImageURI(Uri.fromFile(f));
		} else {
			showNext();
			downloadImageURI(images.get(index));
		}
	}

	private void downloadImageURI(LoadableImage loadableImage) {
		// An entry that is already loading is skipped, so a visible image and a background fetch
		// do not start two tasks for the same URI.
		if (!loadableImage.isLoading()) {
			LoaderImageSwitcherListener l = new LoaderImageSwitcherListener(loadableImage);
			LoaderImageAsyncTask loaderTask = new LoaderImageAsyncTask(getContext(), l, cacheDirectory, loaderImageParameters);							
			loaderTask.execute(loadableImage.getUri());
		}
	}
	
	/**
	 * Find the index of the image by it's uri
	 * 
	 * @param uri
	 * @return the index of the image, or -1 if not found
	 */
	private int getUriIndex(String uri) {
		// Linear scan that returns the first entry whose URI string matches.
		int index = -1;
		
		int i = 0;
		for (LoadableImage image : images) {
			if (uri.equals(image.getUri().toString())) {
				index = i;
				break;
			}
			i++;
		}
		
		return index;
	}
	
	/**
	 * When an image is finished downloading we should start the next stack of downloads if they don't already exist
	 * in the cacheDir
	 */
	private void startNextDownloads() {
		// Free slots are the limit minus running tasks: a limit of 2 with 1 running starts at most
		// 1 more, and a zero or negative result starts none.
		int toDownload = maxAutoStartDownloads - currentlyDownloading;
		for (int i = 0; i < toDownload; i ++) {
			LoadableImage next = null;
			// Each pass takes the first entry that is not loading, not marked failed and has no
			// cache file, so failed images are never retried automatically.
			for (LoadableImage image : images) {
				File f = new File(cacheDirectory, 
						CacheUtil.getImageTransformCacheFileNameFromUrl(
								image.getUri(), loaderImageParameters));
				if (!image.isLoading() && !image.isFailed() && !f.exists()) {
					next = image;
					break;
				}
			}
			if (next != null) {
				Log.d(TAG, "Background downloading next image");					
				downloadImageURI(next);
			} else {
				Log.d(TAG, "No more images to background download");					
				break;
			}
		}
	}
	
	/**
	 * Internal listener for LoaderImageSwitcher
	 */
	private final class LoaderImageSwitcherListener implements LoaderImageAsyncTask.LoaderImageListener {
		private final LoadableImage loadableImage;

		private LoaderImageSwitcherListener(LoadableImage loadableImage) {
			this.loadableImage = loadableImage;
		}

		@Override
		public void onLoading() {
			currentlyDownloading++;
			loadableImage.setLoading(true);
			// The listener holds its own entry and compares it by identity with the shown one, so
			// view updates only happen while that image is still current.
			if (currentPhoto != -1 && images.get(currentPhoto) == loadableImage) {
				ImageView imageView = (ImageView) getCurrentView();
				LoaderImageViewUtil.showImageViewAsLoading(imageView);
			}
		}

		@Override
		public void onFailed() {
			currentlyDownloading--;
			loadableImage.setLoading(false);
			// Marking the entry failed keeps startNextDownloads from choosing it again before the
			// free slot is refilled.
			loadableImage.setFailed(true);
			if (currentPhoto != -1 && images.get(currentPhoto) == loadableImage) {
				ImageView imageView = (ImageView) getCurrentView();
				LoaderImageViewUtil.showImageViewAsFailed(imageView);
			}
			startNextDownloads();
		}
		
		@Override
		public void onLoaded(String file) {
			currentlyDownloading--;
			loadableImage.setLoading(false);
			if (currentPhoto != -1 && images.get(currentPhoto) == loadableImage) {
				ImageView imageView = (ImageView) getCurrentView();
				// The downloaded file is shown only if the user is still on this image; either way
				// the next background downloads are started.
				LoaderImageViewUtil.showImageViewAsLoaded(imageView, file, loaderImageParameters);
			}
			startNextDownloads();
		}
		
	}
	
}
