/*
 * Shows a remote or in-memory image with a spinner in its place, built from an HCOMImageView and a
 * ProgressBar. Image settings come from ImageTransformerParameters, taken either from unprefixed
 * XML attributes or from the constructor. applyParameters turns them into a random rotation.
 * showBitmap applies the scale type, border clip and inner height. loadUris and loadBytes start
 * async tasks that are given an ImageCallback around this view. Each new load, and detaching from
 * the window, cancels the previous task first, so at most one task is held. Call setImageFile
 * before loadUris, because the file is handed to the task when it is created.
 */
package com.norbevia.android.common.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.norbevia.android.R;
import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.presenter.task.AsyncPresenterTask;
import com.norbevia.android.util.display.DensityUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Random;

public class LoaderImageView extends LinearLayout {
    /**
     * A single generator shared by every instance and used only for rotation angles.
     */
    private static Random random = new Random();

    File imageFile;
    HCOMImageView imageView;

    private ProgressBar progressBar;
    ImageTransformerParameters parameters;
    AsyncPresenterTask<?, ?, ?> loadTask;
    private boolean useHalfScalePlaceholder;

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read with a null namespace, so they are written in XML without a prefix,
        // for example image="...".
        String image = attrs.getAttributeValue(null, "image");
        ImageTransformerParameters p = new ImageTransformerParameters();
        // The default of 0 leaves border removal unset.
        int clipPixels = attrs.getAttributeIntValue(null, "clip_border", 0);

        if (clipPixels != 0) {
            p.setRemoveBorderPixels(clipPixels);
        }

        String scaleType = attrs.getAttributeValue(null, "scale_type");
        if (scaleType != null) {
            // valueOf needs an exact enum constant name such as CENTER_CROP; any other text throws
            // IllegalArgumentException.
            p.setScaleType(ImageView.ScaleType.valueOf(scaleType));
        }

        String maxHeight = attrs.getAttributeValue(null, "max_height");
        if (maxHeight != null) {
            // The value is read as whole dp and converted to pixels. A non-integer value throws
            // NumberFormatException.
            p.setMaxHeight(DensityUtil.dpToPx(getContext(), Integer.parseInt(maxHeight)));
        }

        String innerHeight = attrs.getAttributeValue(null, "inner_height");
        if (innerHeight != null) {
            p.setInnerHeight(DensityUtil.dpToPx(getContext(), Integer.parseInt(innerHeight)));
        }

        String addFrame = attrs.getAttributeValue(null, "add_frame");
        if (addFrame != null) {
            // Any value other than "true", in any letter case, gives false.
            p.setAddFrame(Boolean.parseBoolean(addFrame));
        }

        if (image != null) {
            initView(context, image, p);
        } else {
            initView(context, null, p);
        }
    }

    public LoaderImageView(Context context, String image, ImageTransformerParameters parameters) {
        super(context);
        initView(context, image, parameters);
    }

    private void initView(Context context, String image, ImageTransformerParameters parameters) {
        setGravity(Gravity.CENTER);
        imageView = new HCOMImageView(context);

        // With a maximum height the image wraps its content and adjustViewBounds keeps the aspect
        // ratio under the cap. Otherwise it fills the container.
        if (parameters.getMaxHeight() != null) {
            imageView.setAdjustViewBounds(true);
            imageView.setMaxHeight(parameters.getMaxHeight());
            imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else {
            imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        imageView.setAdjustViewBounds(true);
        // Runs after imageView is created, because applyParameters sets the rotation only when
        // imageView is not null.
        applyParameters(parameters);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);

        addView(imageView);
        addView(progressBar);

        // In the layout editor nothing is loaded and the spinner is shown instead.
        if (!isInEditMode()) {
            if (ObjectUtils.isNotEmpty(image)) {
                loadUrls(image);
            }
        } else {
            showProgress();
        }
    }

    public final void setImageFile(File file) {
        imageFile = file;
    }

    public final void loadUrls(String... urls) {
        // Only the first URL is checked for emptiness. A null array or an empty first entry shows
        // the placeholder instead.
        if (urls != null && ObjectUtils.isNotEmpty(urls[0])) {
            Uri[] uris = new Uri[urls.length];
            for (int i = 0; i < urls.length; i++) {
                uris[i] = Uri.parse(urls[i]);
            }

            loadUris(uris);
        } else {
            showPlaceholderImage();
        }
    }

    public final void showPlaceholder() {
        showPlaceholderImage();
    }

    public void loadUris(Uri... uris) {
        // A null or empty argument does nothing, so the current image or spinner stays as it is.
        if (ObjectUtils.isNotEmpty(uris)) {
            cancelLoad();
            (new Object[1])[0] = Arrays.toString(uris);
            // imageFile and parameters are captured now. Setting them later does not reach a task
            // that has already started.
            this.loadTask = new UriImageTask(new ImageCallback(this), imageFile, parameters).start(uris);
        }
    }

    public final void loadBytes(byte[] bytes) {
        // Null bytes are ignored and any running load is left alone.
        if (ObjectUtils.isNotNull(bytes)) {
            cancelLoad();
            Context context = getContext();
            ByteSource source = new ByteSource(bytes);
            this.loadTask = new BytesImageTask(context, new ImageCallback(this), parameters).start(source);
        }
    }

    /**
     * Each call picks a new random rotation, even with the same parameters.
     */
    public final void applyParameters(ImageTransformerParameters parameters) {
        this.parameters = parameters;
        if (!isInEditMode() && ObjectUtils.isNotNull(imageView)) {
            HCOMImageView view = imageView;
            view.setRotationDegrees(getRotation(parameters));
        }
    }

    private int getRotation(ImageTransformerParameters parameters) {
        int result = 0;
        if ((parameters != null) && (parameters.isRotate())) {
            int min = 5; // 5 degrees, minimum
            // A minimum or maximum of 0 or less falls back to the default. For example, min 10
            // with max 0 gives 10 to 19 degrees.
            if (parameters.getMinAngle() > 0) {
                min = parameters.getMinAngle();
            }

            int max = 20; // 20 degrees, maximum
            if (parameters.getMaxAngle() > 0) {
                max = parameters.getMaxAngle();
            }

            // Gives min up to max-1 degrees, either way. The defaults give 5 to 19. When max does
            // not exceed min, the angle is min.
            int coefficient = random.nextBoolean() ? 1 : -1; //positive or negative rotation
            result = coefficient * (min + (max > min ? random.nextInt(max - min) : 0));
        }
        return result;
    }

    public final void showProgress() {
        progressBar.setVisibility(VISIBLE);
        // The image is set to GONE rather than hidden, so only the spinner takes up space.
        imageView.setVisibility(GONE);
    }

    public final void showBitmap(Bitmap bitmap) {
        imageView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);

        HCOMImageView view = imageView;
        // Undoes the half-scale placeholder's shrink, so the image is drawn at full size.
        view.restoreFullSize();
        ImageTransformerParameters parameters = this.parameters;
        if (parameters != null && parameters.getScaleType() != null) {
            view.setScaleType(parameters.getScaleType());
        }

        // An inset of 0 does not clear an inset set by an earlier bitmap.
        if (parameters != null && parameters.getRemoveBorderPixels() != 0) {
            view.setClipInset(parameters.getRemoveBorderPixels());
        }

        // A set inner height fixes the image's height in pixels, and its width still fills the
        // container.
        if (parameters != null && ObjectUtils.isNotNull(parameters.getInnerHeight())) {
            Integer height = parameters.getInnerHeight();
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }

        try {
            // If setting the bitmap throws OutOfMemoryError, it is caught here and the method
            // returns normally.
            view.setImageBitmap(bitmap);
        } catch (OutOfMemoryError ignored) {
        }
    }

    public final void showPlaceholderImage() {
        imageView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);

        HCOMImageView view = imageView;
        // The half-size shrink stays on the view until showBitmap calls restoreFullSize. Without
        // half-scale, the placeholder is centred at its own size.
        if (useHalfScalePlaceholder) {
            view.shrinkToHalf();
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER);
        }

        view.setImageResource(R.drawable.ic_placeholder);
    }

    /**
     * Protected so that subclasses that start their own tasks, such as RoundedLoaderImageView, can
     * cancel the running one first.
     */
    protected final void cancelLoad() {
        if (this.loadTask != null) {
            this.loadTask.cancelTask();
            this.loadTask = null;
        }
    }

    public final ImageTransformerParameters getParameters() {
        return parameters;
    }

    /**
     * Unlike applyParameters, this does not pick a new rotation, so the current angle is kept.
     */
    public final void setParameters(ImageTransformerParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels any load before the view leaves the window, so a running task is not kept after
        // detaching.
        cancelLoad();
        super.onDetachedFromWindow();
    }

    public final ImageView getImageView() {
        return imageView;
    }

    /**
     * Takes effect on the next showPlaceholderImage call, not on a placeholder already shown.
     */
    public final void enableHalfScalePlaceholder() {
        this.useHalfScalePlaceholder = true;
    }

}
