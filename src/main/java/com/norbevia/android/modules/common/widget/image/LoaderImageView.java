package com.norbevia.android.modules.common.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.norbevia.android.logging.Logger;
import com.norbevia.android.modules.common.model.ImageTransformerParameters;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.task.ImageLoaderTask;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Random;

/**
 * Image view that loads its image asynchronously and shows a progress bar while loading.
 * <p>
 * Supported XML attributes: image, clip_border, scale_type, max_height, inner_height and add_frame.
 */
public class LoaderImageView extends LinearLayout {

    private static Random random = new Random();
    private HCOMImageView imageView;
    private ProgressBar progressBar;
    private File cacheDirectory;
    private ImageTransformerParameters parameters;
    private ImageLoaderTask<?, ?, ?> loaderTask;
    private boolean shouldBeSmall;
    private boolean resized;

    /**
     * Creates a new LoaderImageView from the Context in context and the XML attributes.
     *
     * @param context
     *            the context of the view.
     * @param attrs
     *            the attribute collection containing an image attribute (name) and any other attributes used by our code.
     */
    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        String imageId = attrs.getAttributeValue(null, "image");

        ImageTransformerParameters parameters = new ImageTransformerParameters();

        final int border = attrs.getAttributeIntValue(null, "clip_border", 0);
        if (border != 0) {
            parameters.setRemoveBorderPixels(border);
        }

        final String scaleType = attrs.getAttributeValue(null, "scale_type");
        if (scaleType != null) {
            parameters.setScaleType(ImageView.ScaleType.valueOf(scaleType));
        }

        final String maxHeight = attrs.getAttributeValue(null, "max_height");
        if (maxHeight != null) {
            parameters.setMaxHeight(DeviceUtils.dpToPx(getContext(), Integer.parseInt(maxHeight)));
        }

        final String innerHeight = attrs.getAttributeValue(null, "inner_height");
        if (innerHeight != null) {
            parameters.setInnerHeight(DeviceUtils.dpToPx(getContext(), Integer.parseInt(innerHeight)));
        }

        final String addFrame = attrs.getAttributeValue(null, "add_frame");
        if (addFrame != null) {
            parameters.setAddFrame(Boolean.parseBoolean(addFrame));
        }

        if (imageId != null) {
            initView(context, imageId, parameters);
        } else {
            initView(context, null, parameters);
        }
    }

    /**
     * Initialize a new LoaderImageView with a Context and the URL of the image.
     *
     * @param context
     *            the context of the view.
     * @param imageUrl
     *            the URL of the image.
     * @param parameters
     *            {@link ImageTransformerParameters} the parameters for transforming the image.
     */
    public LoaderImageView(Context context, String imageUrl, ImageTransformerParameters parameters) {
        super(context);
        initView(context, imageUrl, parameters);
    }

    /**
     * Initialize the view, create the inner components and set any image if a source was specified.
     *
     * @param context
     *            the context of the view.
     * @param imageUrl
            the image url for the image to be loaded.
     * @param parameters
     *            the parameters for transforming the image.
     */
    private void initView(Context context, String imageUrl, ImageTransformerParameters parameters) {
        setGravity(Gravity.CENTER);
        imageView = new HCOMImageView(context);
        if (parameters.getMaxHeight() != null) {
            imageView.setAdjustViewBounds(true);
            imageView.setMaxHeight(parameters.getMaxHeight());
            imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        imageView.setAdjustViewBounds(true);

        applyParameters(parameters);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);

        progressBar.setVisibility(View.GONE);

        addView(imageView);
        addView(progressBar);

        if (!isInEditMode()) {
            if (ObjectUtils.isPresent(imageUrl)) {
                setImage(imageUrl);
            }
        } else {
            showLoading();
        }
    }

    /**
     * Get the cache directory used when loading images.
     *
     * @return the cache directory.
     */
    public File getCacheDirectory() {
        return cacheDirectory;
    }

    /**
     * Set the cache directory used when loading images.
     *
     * @param cacheDirectory
     *            the cache directory.
     */
    public void setCacheDirectory(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    /**
     * Set the image from multiple URLs.
     *
     * @param imageUrls
     *            URLs for the image, ordered.
     */
    public void setImage(String... imageUrls) {
        if (imageUrls != null && ObjectUtils.isPresent(imageUrls[0])) {
            final Uri[] uris = new Uri[imageUrls.length];
            for (int i = 0; i < imageUrls.length; i++) {
                uris[i] = Uri.parse(imageUrls[i]);
            }
            setImage(uris);
        } else {
            showPlaceholderImage();
        }
    }

    /**
     * Shows the placeholder image.
     */
    public void showPlaceholderImage() {
        showPlaceholder();
    }

    /**
     * Set the image for this view from a set of URIs.
     *
     * @param imageUris
     *            the image URI's to load.
     */
    public void setImage(Uri... imageUris) {
        if (ObjectUtils.isPresent(imageUris)) {
            cancelLoading();

            Logger.debug("LoaderImageView", "Loading image list: %s", Arrays.toString(imageUris));
            loaderTask = AsyncTaskRunner.execute(new UriImageLoader(new LoaderListener(this), cacheDirectory, parameters), imageUris);
        }
    }
    /**
     * Loads the image from a byte array.
     *
     * @param byteArray
            the byte array to load from
     */
    public void setImage(byte[] byteArray) {
        if (ObjectUtils.isPresent(byteArray)) {
            cancelLoading();

            Logger.debug("LoaderImageView", "Loading image from byte array");

            ByteArrayImageLoader.ByteArraySource byteArraySource = new ByteArrayImageLoader.ByteArraySource(byteArray);
            loaderTask = AsyncTaskRunner.execute(new ByteArrayImageLoader(getContext(), new LoaderListener(this), parameters),
                    new ByteArrayImageLoader.ByteArraySource[]{ byteArraySource });
        }
    }

    /**
     * Apply the transformer parameters and update the rotation of the image.
     *
     * @param params
            the parameters for the image transformer.
     */
    public void applyParameters(ImageTransformerParameters params) {
        parameters = params;
        if (!isInEditMode() && ObjectUtils.isPresent(imageView)) {
            imageView.setRotateAngle(getRotateAngle());
        }
    }

    /**
     * Show loading while the image view is getting load.
     */
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
    }

    /**
     * Hide the loading (bar) and show the image.
     *
     * @param bitmap
            the image to show.
     */
    public void setLoaded(Bitmap bitmap) {
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ImageDisplay.display(imageView, bitmap, parameters);
    }

    /**
     * Set the placeholder image.
     */
    public void showPlaceholder() {
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ImageDisplay.displayPlaceholder(imageView, shouldBeSmall);
    }

    /**
     * Stop the loading process.
     */
    protected void cancelLoading() {
        if (loaderTask != null) {
            loaderTask.cancel(false);
            loaderTask = null;
        }
    }

    /**
     * Get the current transform params.
     *
     * @return the parameters for the image transformer.
     */
    public ImageTransformerParameters getCurrentParameters() {
        return parameters;
    }

    /**
     * Set the transformer parameters for any future actions.
     *
     * @param currentParameters
     *            the parameters to set.
     */
    public void setCurrentParameters(ImageTransformerParameters currentParameters) {
        parameters = currentParameters;
    }

    @Override
    protected void onDetachedFromWindow() {
        // if we are getting detached and the image was being loaded, let's cancel it.
        cancelLoading();
        super.onDetachedFromWindow();
    }

    private int getRotateAngle() {
        int angle = 0;
        if (parameters != null && parameters.isRotating()) {
            int minAngle = 5;
            if (parameters.getMinAngle() > 0) {
                minAngle = parameters.getMinAngle();
            }
            int maxAngle = 20;
            if (parameters.getMaxAngle() > 0) {
                maxAngle = parameters.getMaxAngle();
            }
            int sign = random.nextBoolean() ? 1 : -1;
            angle = (minAngle + (maxAngle > minAngle ? random.nextInt(maxAngle - minAngle) : 0)) * sign;
        }
        return angle;
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    /**
     * Set whether the placeholder image should be shown small.
     *
     * @param size
     *            True if the placeholder should be small, false otherwise.
     */
    public void setShouldBeSmall(boolean size) {
        this.shouldBeSmall = size;
    }

    /**
     * Set whether the image was resized.
     *
     * @param resized
     *            True if the image was resized, false otherwise.
     */
    public void setResized(boolean resized) {
        this.resized = resized;
    }

    public ImageLoaderTask<?, ?, ?> getLoaderTask() {
        return loaderTask;
    }

    public void setLoaderTask(ImageLoaderTask<?, ?, ?> loaderTask) {
        this.loaderTask = loaderTask;
    }

    public HCOMImageView getmImage() {
        return imageView;
    }

    public void setmImage(HCOMImageView mImage) {
        this.imageView = mImage;
    }
}
