/*
 * Transforms a bitmap through up to three optional steps in a fixed order: adding a photo frame,
 * then resizing or trimming borders, then rotating by a small random angle. Each step returns its
 * input unchanged or a new bitmap, and the next step works on that result, so the resize also
 * scales the frame and the rotation turns the framed image. The two frame images are decoded once
 * from app assets in the constructor; if that fails they stay null and framing is skipped.
 * transform and getInstance are synchronized, so calls on the shared instance and its shared Paint
 * run one at a time.
 */
package com.norbevia.android.common.service;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import com.norbevia.android.common.model.ImageTransformerParameters;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service to transform a image by rotating it by a small random angle, resizing it, removing border pixels or adding photo frame
 */
public final class SimpleImageTransformer implements ImageTransformer {

    /**
     * 255 in all four ARGB channels makes the paint opaque white.
     */
    private static final int COLOUR_OFF = 255;

    /**
     * Total pixels added to each dimension by the frame; the image is drawn 30 pixels in from the
     * top-left, centring it.
     */
    private static final int GALLERY_FRAME_BORDER_WIDTH = 60;

    private static final String GALLERY_FRAME_LANDSCAPE = "GalleryFrameLscape.png";

    private static final String GALLERY_FRAME_PORTRAIT = "GalleryFramePortrait.png";

    private static final Logger LOG = LoggerFactory.getLogger(SimpleImageTransformer.class);

    /**
     * nextFloat lies in [0, 1); minus 0.5 and times 20 gives an angle in [-10, 10) degrees.
     */
    private static final float ROTATION_CONSTRAINT = 20f;

    private static final float RANDOM_CONSTRAINT = 0.5f;

    /**
     * First context passed to getInstance is the one used to load the frames.
     */
    private static ImageTransformer instance;

    /**
     * Shared by the background fill, the image draw and the frame draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Both frames stay null if loading failed or decoding returned null, which disables framing.
     */
    private Bitmap framePortrait;

    private Bitmap frameLandscape;

    /**
     * Ensure that constructor is only accessible within this class.
     */
    private SimpleImageTransformer(Context context) {
        paint.setARGB(COLOUR_OFF, COLOUR_OFF, COLOUR_OFF, COLOUR_OFF);
        // If the landscape frame throws, the portrait one is not attempted and framing stays off.
        try {
            final AssetManager assets = context.getResources().getAssets();
            frameLandscape = decodeAsset(assets, GALLERY_FRAME_LANDSCAPE);
            framePortrait = decodeAsset(assets, GALLERY_FRAME_PORTRAIT);
        } catch (IOException e) {
            LOG.error("Could not load frame bitmaps", e);
        }
    }

    /**
     * Closes the asset stream whether or not decoding succeeds.
     */
    private static Bitmap decodeAsset(AssetManager assets, String name) throws IOException {
        final InputStream in = assets.open(name);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * The context is used only on the first call; later contexts are ignored.
     */
    public static synchronized ImageTransformer getInstance(Context context) {
        if (instance == null) {
            instance = new SimpleImageTransformer(context);
        }
        return instance;
    }

    @Override
    public synchronized Bitmap transform(Bitmap imageToTransform, ImageTransformerParameters imageTransformerParameters,
            Uri imageUrl) {
        // Input is returned unchanged when the bitmap or the parameters are null; otherwise
        // imageUrl must be non-null because it is logged.
        Bitmap processedImage = imageToTransform;
        if (processedImage != null && imageTransformerParameters != null) {
	        LOG.debug("Starting to process image: " + imageUrl.toString());
	        processedImage = addFrameToImage(processedImage, imageTransformerParameters, imageUrl.toString());
	        processedImage = applySize(processedImage, imageTransformerParameters, imageUrl.toString());
	        processedImage = rotate(processedImage, imageTransformerParameters, imageUrl.toString());
        }
        return processedImage;
    }

    private Bitmap applySize(Bitmap bitmap, ImageTransformerParameters imageTransformerParameters,
            String imageUrl) {
        Bitmap returnBitmap = bitmap;
        // Sizing and border trimming are alternatives: borders are trimmed only when no size is
        // set. Max size runs before min size, so a min constraint can enlarge an image that max
        // just shrank.
        if (imageTransformerParameters.isSizeSet()) {
            LOG.debug("Resizing image: " + imageUrl);
            returnBitmap = applyMaxSize(returnBitmap, imageTransformerParameters);
            returnBitmap = applyMinSize(returnBitmap, imageTransformerParameters);
        } else if (imageTransformerParameters.getRemoveBorderPixels() > 0) {
            returnBitmap = removeBorderPixels(returnBitmap, imageTransformerParameters);
        }
        return returnBitmap;
    }

    private Bitmap removeBorderPixels(Bitmap bitmap,
            ImageTransformerParameters imageTransformerParameters) {
        Bitmap returnBitmap = bitmap;
        int pixelsToRemove = imageTransformerParameters.getRemoveBorderPixels();
        // Crops the given count from every side, for example 100x80 with 5 becomes 90x70 taken
        // from (5, 5); each side must exceed twice the count or createBitmap throws.
        if (pixelsToRemove > 0) {
            int width = bitmap.getWidth() - (2 * pixelsToRemove);
            int height = bitmap.getHeight() - (2 * pixelsToRemove);
            Bitmap shrunkBitmap = Bitmap.createBitmap(bitmap, pixelsToRemove, pixelsToRemove, width, height);
            returnBitmap = shrunkBitmap;
        }
        return returnBitmap;
    }

    private Bitmap applyMaxSize(Bitmap bitmap, ImageTransformerParameters imageTransformerParameters) {
        Bitmap returnBitmap = bitmap;
        // Only shrinks, keeping aspect ratio, and only when both maxima are set. Example 800x600
        // with max 400x400: the width rule gives 400x300, which already fits the height, so the
        // result is 400x300.
        if (imageTransformerParameters.getMaxWidth() != null && imageTransformerParameters.getMaxHeight() != null) {
            int maxWidth = imageTransformerParameters.getMaxWidth() != null ?
                    imageTransformerParameters.getMaxWidth() : 0;
            int maxHeight = imageTransformerParameters.getMaxHeight() != null ?
                    imageTransformerParameters.getMaxHeight() : 0;

            int newWidth = 0;
            int newHeight = 0;

            if (maxWidth > 0 && maxWidth < bitmap.getWidth()) {
                float factor = (float) maxWidth / (float) bitmap.getWidth();
                newWidth = maxWidth;
                newHeight = (int) (bitmap.getHeight() * factor);
            }
            // The height rule runs when the width rule did not fire or left the image too tall;
            // for 600x800 with max 400x400 the width rule gives 400x533, so this overrides it to
            // 300x400.
            if (maxHeight > 0 && maxHeight < bitmap.getHeight() && (newHeight > maxHeight || newHeight == 0)) {
                float factor = (float) maxHeight / (float) bitmap.getHeight();
                newHeight = maxHeight;
                newWidth = (int) (bitmap.getWidth() * factor);
            }

            // newWidth stays 0 when the image already fits, and the original bitmap is returned.
            if (newWidth > 0) {
                float scaleFactorWidth = (float) newWidth / (float) bitmap.getWidth();
                float scaleFactorHeight = (float) newHeight / (float) bitmap.getHeight();

                Matrix scaleMatrix = new Matrix();
                scaleMatrix.postScale(scaleFactorWidth, scaleFactorHeight);
                // The final true turns on filtering for smoother scaling.
                returnBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix,
                        true);
            }
        }
        return returnBitmap;
    }

    private Bitmap applyMinSize(Bitmap bitmap, ImageTransformerParameters imageTransformerParameters) {
        Bitmap returnBitmap = bitmap;
        // Mirrors applyMaxSize but only enlarges. Example 100x50 with min 200x200: the width rule
        // gives 200x100, still too short, so the height rule gives 400x200.
        if (imageTransformerParameters.getMinWidth() != null && imageTransformerParameters.getMinHeight() != null) {
            int minWidth = imageTransformerParameters.getMinWidth() != null ?
                    imageTransformerParameters.getMinWidth() : 0;
            int minHeight = imageTransformerParameters.getMinHeight() != null ?
                    imageTransformerParameters.getMinHeight() : 0;

            int newWidth = 0;
            int newHeight = 0;

            if (minWidth > 0 && minWidth > bitmap.getWidth()) {
                float factor = (float) minWidth / (float) bitmap.getWidth();
                newWidth = minWidth;
                newHeight = (int) (bitmap.getHeight() * factor);
            }
            if (minHeight > 0 && minHeight > bitmap.getHeight() && (newHeight < minHeight || newHeight == 0)) {
                float factor = (float) minHeight / (float) bitmap.getHeight();
                newHeight = minHeight;
                newWidth = (int) (bitmap.getWidth() * factor);
            }

            if (newWidth > 0) {
                float scaleFactorWidth = (float) newWidth / (float) bitmap.getWidth();
                float scaleFactorHeight = (float) newHeight / (float) bitmap.getHeight();

                Matrix scaleMatrix = new Matrix();
                scaleMatrix.postScale(scaleFactorWidth, scaleFactorHeight);
                returnBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix,
                        true);
            }
        }
        return returnBitmap;
    }

    private Bitmap addFrameToImage(Bitmap image, ImageTransformerParameters imageTransformerParameters,
            String imageUrl) {
        Bitmap result = image;
        // Skips framing unless it is requested and both frame images loaded.
        if (imageTransformerParameters.isAddFrame() && frameLandscape != null && framePortrait != null) {
            LOG.debug("Adding frame to image: " + imageUrl);
            final int newWidth = image.getWidth() + GALLERY_FRAME_BORDER_WIDTH;
            final int newHeight = image.getHeight() + GALLERY_FRAME_BORDER_WIDTH;

            // The new bitmap keeps the source's pixel config so the image can be drawn onto it
            // directly.
            result = Bitmap.createBitmap(newWidth, newHeight, image.getConfig());

            final Canvas canvas = new Canvas(result);
            // Fills the whole canvas white first, so the 30-pixel margin is white wherever the
            // frame image is transparent.
            canvas.drawPaint(paint);
            canvas.drawBitmap(image, GALLERY_FRAME_BORDER_WIDTH / 2, GALLERY_FRAME_BORDER_WIDTH / 2, paint);
            Bitmap frame;

            // Only a strictly taller image uses the portrait frame; square images get the
            // landscape one.
            if (image.getHeight() > image.getWidth()) {
                frame = framePortrait;
            } else {
                frame = frameLandscape;
            }

            // The frame is stretched over the full output size, whatever its own dimensions.
            final Rect src = new Rect(0, 0, frame.getWidth(), frame.getHeight());
            final Rect dest = new Rect(0, 0, newWidth, newHeight);
            canvas.drawBitmap(frame, src, dest, paint);
        }
        return result;
    }

    private Bitmap rotate(Bitmap image, ImageTransformerParameters imageTransformerParameters, String imageUrl) {
        Bitmap result = image;
        if (imageTransformerParameters.isRotate()) {
            LOG.debug("Rotating image: " + imageUrl);
            // A new Random each call gives a different angle each time, so the same image rotates
            // differently on every transform.
            float rotation = (new Random().nextFloat() - RANDOM_CONSTRAINT) * ROTATION_CONSTRAINT;

            final Matrix scaleMatrix = new Matrix();
            scaleMatrix.postRotate(rotation);

            // With a rotation matrix createBitmap returns a bitmap sized to enclose the rotated
            // image, so the output is larger than the input for any non-zero angle.
            result = Bitmap.createBitmap(image,
                    0,
                    0,
                    image.getWidth(),
                    image.getHeight(),
                    scaleMatrix,
                    true);
        }
        return result;
    }

}
