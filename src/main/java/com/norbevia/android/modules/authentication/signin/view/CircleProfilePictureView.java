/*
 * Replaces the parent view's circle crop with a mask approach. It allocates an ARGB_8888 bitmap
 * the size of the input, draws a circle in the brand colour centred on it with a radius of half
 * the shorter side, and passes the input and this mask to BitmapUtils.applyMask. The three
 * constructors only delegate to the parent.
 */
package com.norbevia.android.modules.authentication.signin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.norbevia.android.R;
import com.norbevia.android.common.util.BitmapUtils;
import com.norbevia.android.uitoolkit.view.CirclePaintHolder;

public class CircleProfilePictureView extends RoundedProfilePictureView {

    public CircleProfilePictureView(Context context) {
        super(context);
    }

    public CircleProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProfilePictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final Bitmap cropToCircle(Bitmap input) {
        CirclePaintHolder clippingPaint = new CirclePaintHolder();
        int dXCenter = 0;
        int dYCenter = 0;

        int width = input.getWidth();
        int height = input.getHeight();

        int paintColor = getContext().getResources().getColor(R.color.brand_color);

        // A new mask bitmap of the input's full size is allocated on every call.
        Bitmap clippingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas clippingCanvas = new Canvas(clippingBitmap);

        clippingPaint.paint.setColor(paintColor);

        // The centre and radius are truncated to int. For a 200x150 input the centre is (100, 75)
        // and the radius is 75, and for a 101-pixel width the centre x is 50. The zero offsets
        // keep the circle exactly centred.
        clippingCanvas.drawCircle((int) (width / 2.0d) + dXCenter, (int) (height / 2.0d) + dYCenter, (int) (Math.min(width, height) / 2.0d),
                clippingPaint.paint);

        return BitmapUtils.applyMask(input, clippingBitmap);
    }
}
