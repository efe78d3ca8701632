/*
 * A text view that strokes a dashed grey line under each laid-out line after drawing its text.
 * initPaint sets up the Paint and Path once per instance, and onDraw rebuilds the path on every
 * frame.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.norbevia.android.R;
import com.norbevia.android.util.AppSchedulers;

public class DottedTextView extends AppCompatTextView {

    private Paint paint;
    private Path path;

    public DottedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DottedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the previous frame's segments, which would otherwise be stroked again on each
        // frame.
        path.reset();
        drawDots(canvas);
    }

    // Draws a dashed underline a few dp below the baseline of every text line.
    private void drawDots(Canvas canvas) {
        // getLineCount is 0 until a layout exists, so getLayout is never read here while it is
        // null.
        for (int count = 0; count < getLineCount(); count++) {
            // The dash runs from x 0 to the line's measured width, so its length follows the text
            // on each line.
            float dotWidth = getLayout().getLineWidth(count);
            path.moveTo(0, getLayout().getLineBaseline(count) + AppSchedulers.dpToPx(getContext(), 4));
            path.lineTo(dotWidth, getLayout().getLineBaseline(count) + AppSchedulers.dpToPx(getContext(), 4));
            canvas.drawPath(path, paint);
        }
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getColor(R.color.darkgrey));
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        // Dashes and gaps are 2 px each, drawn with a 3 px stroke.
        paint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 0));
        path = new Path();
        setPadding(0, 0, 0, 3);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }
}
