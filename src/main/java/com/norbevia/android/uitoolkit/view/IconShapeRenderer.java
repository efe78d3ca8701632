package com.norbevia.android.uitoolkit.view;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the shape that an icon thumbnail stands on: a disc filling the shorter side of the
 * content area, centred in it, in the colour given on each draw.
 */
public class IconShapeRenderer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconShapeRenderer() {
        paint.setStyle(Paint.Style.FILL);
    }

    public void draw(Canvas canvas, int width, int height, int left, int top, int color) {
        paint.setColor(color);
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(left + width / 2f, top + height / 2f, radius, paint);
    }
}
