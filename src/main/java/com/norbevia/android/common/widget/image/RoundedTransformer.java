package com.norbevia.android.common.widget.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.norbevia.android.R;
import com.norbevia.android.util.display.DensityUtil;

/**
 * Shows a loaded image in its view with two of its corners rounded (8 dp), as the mode says; the
 * placeholder when no image came.
 */
public class RoundedTransformer implements ImageListener {

    private static final int RADIUS_DP = 8;

    private final HCOMImageView imageView;
    private final RoundedMode mode;

    public RoundedTransformer(HCOMImageView imageView, RoundedMode mode) {
        this.imageView = imageView;
        this.mode = mode;
    }

    @Override
    public void onImageLoading() {
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        imageView.setImageBitmap(round(bitmap, DensityUtil.dpToPx(imageView.getContext(), RADIUS_DP), mode));
    }

    @Override
    public void onImageFailed() {
        imageView.setImageResource(R.drawable.ic_placeholder);
    }

    /**
     * A copy of the bitmap with the mode's two corners rounded by the radius and the other two
     * square.
     */
    static Bitmap round(Bitmap bitmap, float radius, RoundedMode mode) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Squares off the two corners that stay square by drawing over them.
        if (mode == RoundedMode.ROUNDED_BOTTOM) {
            canvas.drawRect(0, 0, width, Math.min(radius, height), paint);
        } else {
            canvas.drawRect(0, 0, Math.min(radius, width), height, paint);
        }
        return result;
    }
}
