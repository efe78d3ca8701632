/*
 * Shows a Facebook profile picture for a profile id with rounded corners, sized from a preset or
 * from the view's own bounds. setProfileId and onLayout both go through refreshImage, which
 * derives the request size in updateDimensions. It starts a download only when the id is set and
 * either the size changed or a refresh is forced. The SDK's ImageDownloader hands the bitmap to a
 * callback that drops any response not matching pendingRequest; setCroppedBitmap then masks the
 * bitmap to a rounded rectangle. Saved state keeps the id, the size settings, the current bitmap
 * and whether a download was in flight, so a restore can request it again.
 */
package com.norbevia.android.modules.authentication.signin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.FacebookException;
import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.internal.Utility;
import com.norbevia.android.R;
import com.norbevia.android.util.display.DensityUtil;
import com.norbevia.android.common.logging.AppLogger;

public class RoundedProfilePictureView extends FrameLayout {
    public static final String TAG = RoundedProfilePictureView.class.getSimpleName();

    ProfilePictureCallback callback;
    String profileId;
    private int height = 0;
    private int width = 0;
    private boolean cropped = true;
    private ImageView imageView;
    /**
     * Preset code read from the XML attribute: -4 large, -3 normal, -2 small, -1 custom, where the
     * size comes from the view's bounds.
     */
    private int presetSize = -1;
    private Bitmap profileBitmap;
    private Bitmap originalBitmap;
    /**
     * The download in flight; responses for any other request are ignored, and null means none is
     * pending.
     */
    ImageRequest pendingRequest;

    public RoundedProfilePictureView(Context context) {
        super(context);
        initImageView(context);
    }

    public RoundedProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImageView(context);
        readAttributes(attrs);
    }

    public RoundedProfilePictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initImageView(context);
        readAttributes(attrs);
    }

    public final void setProfileId(String profileId) {
        boolean force = false;

        // A new or changed id (compared case-insensitively) clears the old picture and forces a
        // request even if the size is unchanged; the same id only re-requests when the dimensions
        // change.
        if (Utility.isNullOrEmpty(this.profileId) || !this.profileId.equalsIgnoreCase(profileId)) {
            resetImage();
            force = true;
        }

        this.profileId = profileId;
        refreshImage(force);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean needToMeasure = false;
        ViewGroup.LayoutParams params = getLayoutParams();
        int newHeightSpec = MeasureSpec.getSize(heightMeasureSpec);
        int newWidthSpec = MeasureSpec.getSize(widthMeasureSpec);

        // With wrap_content and no exact size from the parent, the preset size is used. A custom
        // preset (-1) falls back to the normal dimension here because getPresetPixelSize is asked
        // for layout.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY &&
                params.height == LayoutParams.WRAP_CONTENT) {
            newHeightSpec = getPresetPixelSize(true);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeightSpec, MeasureSpec.EXACTLY);
            needToMeasure = true;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY &&
                params.width == LayoutParams.WRAP_CONTENT) {
            newWidthSpec = getPresetPixelSize(true);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidthSpec, MeasureSpec.EXACTLY);
            needToMeasure = true;
        }

        if (needToMeasure) {
            // The forced sizes are passed on as EXACTLY specs so the image view child fills them.
            setMeasuredDimension(newWidthSpec, newHeightSpec);
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout is the first point where getWidth and getHeight are real, so a picture set before
        // attachment is requested here; later layouts request again only if the size changed.
        refreshImage(false);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle instanceState = new Bundle();
        instanceState.putParcelable("ProfilePictureView_superState", superState);
        instanceState.putString("ProfilePictureView_profileId", profileId);
        instanceState.putInt("ProfilePictureView_presetSize", presetSize);
        instanceState.putBoolean("ProfilePictureView_isCropped", cropped);
        instanceState.putParcelable("ProfilePictureView_bitmap", profileBitmap);
        instanceState.putInt("ProfilePictureView_width", width);
        instanceState.putInt("ProfilePictureView_height", height);
        // Records whether a download was still running so onRestoreInstanceState can start it
        // again.
        instanceState.putBoolean("ProfilePictureView_refresh", pendingRequest != null);
        return instanceState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not this view's Bundle goes straight to the superclass.
        if (state.getClass() != Bundle.class) {
            super.onRestoreInstanceState(state);
        } else {
            Bundle instanceState = (Bundle) state;
            super.onRestoreInstanceState(instanceState.getParcelable("ProfilePictureView_superState"));

            this.profileId = instanceState.getString("ProfilePictureView_profileId");
            this.presetSize = instanceState.getInt("ProfilePictureView_presetSize");
            this.cropped = instanceState.getBoolean("ProfilePictureView_isCropped");
            this.width = instanceState.getInt("ProfilePictureView_width");
            this.height = instanceState.getInt("ProfilePictureView_height");

            // The saved bitmap is the input setCroppedBitmap was given before rounding, so the
            // corners are rounded once more here rather than twice.
            setCroppedBitmap((Bitmap) instanceState.getParcelable("ProfilePictureView_bitmap"));

            boolean refresh = instanceState.getBoolean("ProfilePictureView_refresh");
            if (refresh) {
                refreshImage(true);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the pending request makes a download that finishes after detach fail the
        // identity check in the callback, so it is dropped.
        this.pendingRequest = null;
    }

    private void initImageView(Context context) {
        removeAllViews();
        this.imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        this.addView(imageView);

    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes =
                getContext().obtainStyledAttributes(attrs, com.facebook.android.R.styleable.com_facebook_profile_picture_view);
        // index 0: preset size attribute
        int presetSizeValue = attributes.getInt(0, -1);
        // Any value outside -4..-1 throws, so a layout must use a defined preset; when the
        // attribute is absent, the default -1 selects the custom size.
        switch (presetSizeValue) {
            case -4:
            case -3:
            case -2:
            case -1:
                presetSize = presetSizeValue;
                requestLayout();
                break;

            default:
                throw new IllegalArgumentException("Must use a predefined preset size");
        }
        // index 1: cropping attribute
        cropped = attributes.getBoolean(1, true);
        attributes.recycle();
    }

    private void refreshImage(boolean force) {
        boolean changed = updateDimensions();

        // A request needs a non-empty id and at least one non-zero dimension; otherwise the
        // placeholder is shown.
        if (!Utility.isNullOrEmpty(profileId) && ((this.width != 0) || (this.height != 0))) {
            if ((changed) || (force)) {
                requestProfilePicture(true);
            }
        } else {
            resetImage();
        }
    }

    private void resetImage() {
        if (originalBitmap == null) {
            // Without a source bitmap, the cropped flag picks the blank placeholder: square when
            // cropped, portrait otherwise.
            int id = cropped ? R.drawable.com_facebook_profile_picture_blank_square : R.drawable.com_facebook_profile_picture_blank_portrait;
            Bitmap blankBitmap = BitmapFactory.decodeResource(this.getResources(), id);
            setCroppedBitmap(blankBitmap);
        } else {
            updateDimensions();
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, this.width, this.height, false);
            setCroppedBitmap(scaledBitmap);
        }
    }

    private void setCroppedBitmap(Bitmap bitmap) {
        if ((this.imageView != null) && (bitmap != null)) {
            profileBitmap = bitmap;
            ImageView imageView = this.imageView;
            // The corner radius is 8 dp converted to pixels, so it looks the same across screen
            // densities.
            int radiusInDp = DensityUtil.dpToPx(getContext(), 8);

            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                    .getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            Rect sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final Rect dstRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(dstRect);

            paint.setAntiAlias(true);

            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            // The rounded rect is painted opaque first. With SRC_IN, the bitmap then keeps only
            // the pixels where that rect has alpha, which leaves the corners transparent.
            canvas.drawRoundRect(rectF, radiusInDp, radiusInDp, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, sourceRect, dstRect, paint);

            imageView.setImageBitmap(output);
        }
    }

    final void requestProfilePicture(final boolean allowCachedRedirects) {
            ImageRequest.Builder builder = new ImageRequest.Builder(this.getContext(),ImageRequest.getProfilePictureUri(profileId, width, height))
                    .setAllowCachedRedirects(allowCachedRedirects)
                    .setCallerTag(this)
                    .setCallback(new ImageRequest.Callback() {
                        public final void onCompleted(ImageResponse response) {
                            // Stale responses, from a canceled or replaced request or arriving
                            // after detach, do not match pendingRequest and are ignored.
                            if (response.getRequest() != pendingRequest) {
                                return;
                            }

                            pendingRequest = null;
                            Bitmap responseImage = response.getBitmap();
                            Exception error = response.getError();

                            if (error != null) {
                                if (RoundedProfilePictureView.this.callback != null) {
                                    FacebookException exception =
                                            new FacebookException(
                                                    "Error in downloading profile picture for profileId: " + profileId,
                                                    error);
                                    AppLogger.log(TAG, exception.toString());
                                } else {
                                    AppLogger.log(TAG, error
                                            .toString());
                                }

                            } else if (responseImage != null) {
                                setCroppedBitmap(responseImage);

                                // A picture served from a cached redirect is shown at once, then
                                // requested again with cached redirects disallowed.
                                if (response.isCachedRedirect())
                                    requestProfilePicture(false);
                            }
                        }
                    });
            ImageRequest request = builder.build();


            // Only one download is kept: the previous pending request is canceled before the new
            // one replaces it, so its callback cannot overwrite the newer picture.
            if ((pendingRequest != null))
                ImageDownloader.cancelRequest(pendingRequest);
            pendingRequest = request;

            ImageDownloader.downloadAsync(request);
    }

    private boolean updateDimensions() {
        boolean changed = false;
        int newHeight = getHeight();
        int newWidth = getWidth();

        // Before the first layout the view has no size, so the stored dimensions stay as they are
        // and false is returned.
        if ((newWidth <= 0) || (newHeight <= 0))
            return false;

        int newSize = getPresetPixelSize(false);
        if (newSize != 0) {
            newHeight = newSize;
            newWidth = newSize;
        }

        // The shorter side wins. A 200x300 custom view with cropping becomes 200x200; without
        // cropping it becomes 200x0, and a 300x200 view becomes 0x200, leaving the other side
        // zero.
        if (newWidth <= newHeight) {
            newHeight = this.cropped ? newWidth : 0;
        } else {
            newWidth = this.cropped ? newHeight : 0;
        }

        // changed tells refreshImage whether a new download is needed.
        if ((newWidth != this.width) || (newHeight != this.height)) {
            changed = true;
        }
        this.width = newWidth;
        this.height = newHeight;

        return changed;
    }

    private int getPresetPixelSize(boolean forLayout) {
        int presetSizeDimension = R.dimen.com_facebook_profilepictureview_preset_size_normal;
        switch (presetSize) {
            case -4:
                presetSizeDimension = R.dimen.com_facebook_profilepictureview_preset_size_large;
                break;

            case -3:
                break;

            case -2:
                presetSizeDimension = R.dimen.com_facebook_profilepictureview_preset_size_small;
                break;

            case -1:
                // custom size: the normal preset is only used for layout
                if (forLayout) {
                    break;
                }
            // For -1 outside layout, and for any unknown preset, 0 is returned, which
            // updateDimensions reads as keeping the view's own bounds.
            default:
                return 0;
        }

        return getResources().getDimensionPixelSize(presetSizeDimension);
    }

}
