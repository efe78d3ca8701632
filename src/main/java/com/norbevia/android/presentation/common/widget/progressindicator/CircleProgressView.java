/*
 * Draws a circular progress indicator: a filled disc, a full background ring and, on top, a
 * progress arc of sweepAngle degrees starting at the top. Radius, stroke width and the three
 * colors come from styleable attributes, with defaults of 30dp, 3dp and fixed color resources.
 * CIRCLE_RADIUS_PROGRESS exposes sweepAngle as a Property so an animator can drive it; each set
 * posts a redraw.
 */
package com.norbevia.android.presentation.common.widget.progressindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import com.norbevia.android.R;

import com.norbevia.android.util.AppSchedulers;

public class CircleProgressView extends View{

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float sweepAngle;
    private RectF backgroundBounds;
    private RectF sweepBounds;

    /**
     * Values are degrees of arc: 0 draws no progress, 360 a full ring.
     */
    public static final Property<CircleProgressView, Float> CIRCLE_RADIUS_PROGRESS = new Property<CircleProgressView, Float>(Float.class, "circleRadiusProgress") {
        @Override
        public Float get(CircleProgressView object) {
            return object.getSweepAngle();
        }

        @Override
        public void set(CircleProgressView object, Float value) {
            object.setSweepAngle(value);
        }
    };

    public CircleProgressView(Context context) {
        this(context, null, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {

        final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressView, defStyleAttr, 0);

        // Radius and stroke are read as plain ints in dp and converted to pixels below.
        final int radius = ta.getInt(0, 30);
        final int strokeWidth = ta.getInt(4, 3);
        // Colors are read as resource ids and resolved with getResources().getColor, so these
        // attributes must reference color resources.
        final int progressColor = ta.getResourceId(2, R.color.trust_you_circle_progress_color);
        final int fillColor = ta.getResourceId(1, R.color.transparent);
        final int backgroundColor = ta.getResourceId(3, R.color.trust_you_circle_background_color);
        final int strokeWidthPx = AppSchedulers.dpToPx(getContext(), strokeWidth);
        final int radiusPx = AppSchedulers.dpToPx(getContext(), radius);
        ta.recycle();

        fillPaint.setStrokeWidth(strokeWidthPx);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(fillColor));

        backgroundPaint.setStrokeWidth(strokeWidthPx);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(getResources().getColor(backgroundColor));

        progressPaint.setStrokeWidth(strokeWidthPx);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(getResources().getColor(progressColor));

        // The square is 2×radius wide, inset by the stroke width on each side. Radius 30dp and
        // stroke 3dp at density 2 give radiusPx 60, stroke 6 and bounds (6, 6, 114, 114). Both
        // rectangles are identical.
        backgroundBounds = new RectF(strokeWidthPx, strokeWidthPx, radiusPx * 2 - strokeWidthPx, radiusPx * 2 - strokeWidthPx);
        sweepBounds = new RectF(strokeWidthPx, strokeWidthPx, radiusPx * 2 - strokeWidthPx, radiusPx * 2 - strokeWidthPx);
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Android measures angles clockwise from three o'clock, so 270 is twelve o'clock. Fill
        // comes first, then the ring, then the arc over both; useCenter false keeps the arcs as
        // open strokes.
        canvas.drawArc(backgroundBounds, 270, 360, false, fillPaint);
        canvas.drawArc(backgroundBounds, 270, 360, false, backgroundPaint);
        canvas.drawArc(sweepBounds, 270, sweepAngle, false, progressPaint);
    }

    public void setSweepAngle(float angle) {
        this.sweepAngle = angle;
        // postInvalidate lets the angle be set from a non-UI thread as well.
        postInvalidate();
    }
}
