/*
 * Draws one circle per ViewPager page plus a highlight circle that follows the current or
 * scrolling page. The constructor builds a config object (orientation, radius, centering, snap)
 * and three paints from resource defaults overridden by styled attributes. ViewPager callbacks
 * update the current page, scroll offset and pager size in the config, then invalidate. onDraw
 * computes the first circle's position into a reused offsets object, then drawCircles and
 * drawHighlight place every circle 3 radii apart along the long axis. setViewPager must be called
 * with a pager that has an adapter before anything is drawn or measured from the pager.
 */
package com.norbevia.android.modules.common.widget.pageindicator.circle;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.widget.pageindicator.common.CommonPageIndicator;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;

/**
 * Draws circles (one for each view). The current view position is drawn with the highlight paint.
 */
public class CirclePageIndicator extends CommonPageIndicator {

    /**
     * Holds orientation, radius, centering, snap and the scroll state fed by the page callbacks.
     */
    private IndicatorConfig basicValues;
    /**
     * Fill paint for page circles, stroke paint for their outline, highlight paint for the current
     * page.
     */
    private IndicatorPaints paintValues;
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final IndicatorOffsets offsets;

    public CirclePageIndicator(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        // Runs after full construction, overriding any padding given in XML with 1 px on each
        // side.
        this.setPadding(1, 1, 1, 1);
    }

    public CirclePageIndicator(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Load defaults from resources
        final Resources res = getResources();
        final int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
        final int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        final int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
        final int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
        final float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
        final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
        final boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
        final boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);

        // Retrieve styles attributes (indices into R.styleable.CirclePageIndicator)
        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, R.style.CirclePageIndicator);

        // Each value is read by its styleable index and falls back to the resource default when
        // the attribute is absent.
        basicValues = new IndicatorConfig();
        basicValues.setCentered(a.getBoolean(2, defaultCentered));
        basicValues.setOrientation(a.getInt(4, defaultOrientation));
        basicValues.setRadius(a.getDimension(7, defaultRadius));
        basicValues.setSnap(a.getBoolean(8, defaultSnap));

        paintValues = new IndicatorPaints();

        paintValues.setFillPaint(new Paint(Paint.ANTI_ALIAS_FLAG));
        paintValues.getFillPaint().setStyle(Paint.Style.FILL);
        paintValues.getFillPaint().setColor(a.getColor(6, defaultPageColor));

        paintValues.setStrokePaint(new Paint(Paint.ANTI_ALIAS_FLAG));
        paintValues.getStrokePaint().setStyle(Paint.Style.STROKE);
        paintValues.getStrokePaint().setColor(a.getColor(9, defaultStrokeColor));
        paintValues.getStrokePaint().setStrokeWidth(a.getDimension(3, defaultStrokeWidth));

        paintValues.setHighlightPaint(new Paint(Paint.ANTI_ALIAS_FLAG));
        paintValues.getHighlightPaint().setStyle(Paint.Style.FILL);
        paintValues.getHighlightPaint().setColor(a.getColor(5, defaultFillColor));

        // Recycled only after all attributes are read, since a recycled TypedArray can't be read
        // again.
        a.recycle();

        setmTouchSlop(ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context)));

        offsets = new IndicatorOffsets(0, 0, 0);
    }

    public int getOrientation() {
        return basicValues.getOrientation();
    }

    public float getStrokeWidth() {
        return paintValues.getStrokePaint().getStrokeWidth();
    }

    public float getRadius() {
        return basicValues.getRadius();
    }

    @Override
    protected void onDraw(final Canvas canvas) {

        super.onDraw(canvas);

        final boolean hasViewPager = getmViewPager() != null;
        // The pager's adapter must be non-null here; setViewPager enforces this when the pager is
        // attached.
        int count = !hasViewPager ? 0 : getmViewPager().getAdapter().getCount();
        if (hasViewPager && isInEditMode()) {
            count = 5;
        }
        if (count <= 0) {
            return;
        }

        // A stale page index past the end is clamped and nothing is drawn on this pass.
        if (getmCurrentPage() >= count) {
            setCurrentItem(count - 1);
            return;
        }

        int longSize;
        int longPaddingBefore;
        int longPaddingAfter;
        int shortPaddingBefore;

        // orientation 0 is horizontal
        if (basicValues.getOrientation() == 0) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }

        // Each circle takes a diameter of 2r plus a gap of r, so centers are 3r apart.
        final float threeRadius = basicValues.getRadius() * 3;
        final float shortOffset = shortPaddingBefore + basicValues.getRadius();
        float longOffset = longPaddingBefore + basicValues.getRadius();
        if (basicValues.isCentered()) {
            // Example: width 200, padding 1 and 1, radius 4, 5 pages: longOffset is 1+4=5, plus
            // 198/2 minus 60/2 = 69, giving 74.
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * threeRadius) / 2.0f);
        }

        offsets.setSpacing(threeRadius);
        // The extra 1 px on each axis matches the +1 added in measureWidth and measureHeight; with
        // the example above x becomes 75.
        offsets.setY(shortOffset + 1);
        offsets.setX(longOffset + 1);

        drawCircles(canvas, offsets, this);
        drawHighlight(canvas, offsets, this);

    }

    public void drawCircles(Canvas canvas, IndicatorOffsets offsets, CirclePageIndicator indicator) {
        final int count = indicator.getmViewPager().getAdapter().getCount();
        float radius = indicator.getBasicValues().getRadius();

        if (indicator.getStrokeWidth() > 0) {
            // Shrinks the fill so the stroke, drawn centered on the full radius, covers its edge;
            // radius 4 with stroke 2 fills to 3.
            radius -= indicator.getStrokeWidth() / 2.0f;
        }

        // Draw the page circles
        for (int i = 0; i < count; i++) {

            float cx = offsets.getX() + (i * offsets.getSpacing());
            final float cy;
            if (indicator.getOrientation() == 0) {
                cy = offsets.getY();
            } else {
                // For vertical layouts the long-axis position becomes y and the short-axis offset
                // becomes x.
                cy = cx;
                cx = offsets.getY();
            }


            // Only paint fill if not completely transparent
            if (indicator.getPaintvalues().getFillPaint().getAlpha() > 0) {
                canvas.drawCircle(cx, cy, radius, indicator.getPaintvalues().getFillPaint());
            }

            // Only paint stroke if a stroke width was non-zero
            if (radius != indicator.getRadius()) {
                canvas.drawCircle(cx, cy, indicator.getRadius(), indicator.getPaintvalues().getStrokePaint());
            }
        }
    }

    public void drawHighlight(Canvas canvas, IndicatorOffsets offsets, CirclePageIndicator indicator) {
        float cx = 0;

        if (indicator.getBasicValues().isSnap()) {
            // Snap mode jumps between whole positions and ignores the in-progress scroll offset.
            cx = (indicator.getBasicValues().getSnapPage()) * offsets.getSpacing();
        } else {
            cx = indicator.getmCurrentPage();
            cx *= offsets.getSpacing();
            if (indicator.getBasicValues().getPageSize() != 0) {
                // Example: page 2, spacing 12, offset 540 of a 1080 page gives 24+6=30; skipped
                // when page size is 0, where the float division would give infinity or NaN.
                cx += (indicator.getBasicValues().getOffset() * 1f / indicator.getBasicValues().getPageSize()) * offsets.getSpacing();
            }

        }

        if (indicator.getOrientation() == 0) {
            cx += offsets.getX();
            canvas.drawCircle(cx, offsets.getY(), indicator.getRadius(), indicator.getPaintvalues().getHighlightPaint());
        } else {
            // Swaps axes for vertical layout, as drawCircles does.
            float tempX= offsets.getY();
            final float cy =  cx + offsets.getX();
            cx = tempX;
            canvas.drawCircle(cx, cy, indicator.getRadius(), indicator.getPaintvalues().getHighlightPaint());
        }
    }

    public void setViewPager(final SafeViewPager view) {
        // Thrown before registering, so a pager without an adapter is never attached.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        view.setOnPageChangeListener(this);
        setmViewPager(view);
        // The pager may not be laid out yet and report 0; onPageScrolled refreshes this size
        // later.
        updateViewPagerSize();
        invalidate();
    }

    private void updateViewPagerSize() {
        if (getmViewPager() != null) {
            // Horizontal orientation uses the pager's width, vertical its height.
            basicValues.setViewPagerSize((basicValues.getOrientation() == 0) ? getmViewPager().getWidth() : getmViewPager()
                    .getHeight());
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        basicValues.setScrollState(state);

        if (getmListener() != null) {
            getmListener().onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Every scroll step moves the base page and offset, which drives the non-snap highlight
        // position.
        setmCurrentPage(position);
        basicValues.updateOffset(positionOffsetPixels);
        updateViewPagerSize();
        invalidate();

        if (getmListener() != null) {
            getmListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // In non-snap mode with a known pager size, onPageScrolled already tracks the page, so
        // selection only updates it otherwise.
        if (basicValues.isSnap() || basicValues.getViewPagerSize() == 0) {
            setmCurrentPage(position);
            basicValues.setCurrentPage(position);
            invalidate();
        }

        if (getmListener() != null) {
            // The listener is notified even when the indicator itself ignored the selection.
            getmListener().onPageSelected(position);
        }
    }

    @Override
    protected void onMeasure( final int widthMeasureSpec, final int heightMeasureSpec) {

        if (basicValues.getOrientation() == 0) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            // Vertical layouts swap roles: the long axis (here height) uses the circle-row
            // calculation.
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec
     *            A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(final int measureSpec) {
        int result = 0;
        final int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Without a pager there is no page count, so the spec size is used whatever its mode.
        if (specMode == MeasureSpec.EXACTLY || getmViewPager() == null) {
            // We were told how big to be
            result = specSize;
        } else {
            // Calculate the width according the views count
            final int count = getmViewPager().getAdapter().getCount();
            // Example: 5 pages, radius 4, padding 1 and 1: 2 + 40 + 16 + 1 = 59 px; UNSPECIFIED
            // keeps this value.
            result = (int) (getPaddingStart() + getPaddingEnd() + (count * 2 * basicValues.getRadius()) + (count - 1) * basicValues.getRadius()
                    + 1);
            // Respect AT_MOST value if that was what is called for by
            // measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec
     *            A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(final int measureSpec) {
        int result = 0;
        final int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Measure the height
            result = (int) (2 * basicValues.getRadius() + getPaddingTop() + getPaddingBottom() + 1);
            // Respect AT_MOST value if that was what is called for by
            // measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        super.onRestoreInstanceState(state);

        // Copies the current page, presumably restored by the superclass, into the config used for
        // drawing, then remeasures.
        basicValues.setCurrentPage(getmCurrentPage());
        requestLayout();
    }

    public IndicatorPaints getPaintvalues() {
        return paintValues;
    }

    /**
     * Replacing the paints or config takes effect on the next draw; neither setter invalidates.
     */
    public void setPaintvalues(IndicatorPaints paintvalues) {
        this.paintValues = paintvalues;
    }

    public IndicatorConfig getBasicValues() {
        return basicValues;
    }

    public void setBasicValues(IndicatorConfig basicValues) {
        this.basicValues = basicValues;
    }


}
