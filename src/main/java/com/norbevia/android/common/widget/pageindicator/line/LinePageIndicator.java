/*
 * Draws one short horizontal line per page in a row, painting the current page's line with the
 * selected paint and every other line with the unselected one. setViewPager registers the
 * indicator as the pager's page-change listener. Page events are then passed on to the optional
 * listener, and a selection stores currentPage and triggers a redraw. Line length, gap, stroke
 * width, colours and centring come from styled attributes, falling back to resource defaults. The
 * same line and gap sizes drive both onDraw and onMeasure.
 */
package com.norbevia.android.common.widget.pageindicator.line;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.norbevia.android.R;
import com.norbevia.android.common.model.chp.CHPModel;
import com.norbevia.android.common.widget.SafeViewPager;
import com.norbevia.android.common.widget.pageindicator.common.CommonPageIndicator;
import com.norbevia.android.modules.chp.tracking.ChpTracker;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystChpEvent;

/**
 * {@link LinePageIndicator} 		Line {@link CommonPageIndicator}, a thin line for every page of the view pager
 * 
 */
public class LinePageIndicator extends CommonPageIndicator {
	/**
	 * Both paints get the same stroke width and differ only in colour; the selected paint's stroke
	 * width also sets the wanted height in onMeasure.
	 */
	private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Pixel sizes read from dimension attributes; one line plus one gap is the distance between
	 * the starts of neighbouring lines.
	 */
	private float gapWidth;
	private float lineWidth;
	private boolean centered;

	private CHPModel chpModel;

	public LinePageIndicator(final Context context) {
		this(context, null);
	}

	public LinePageIndicator(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LinePageIndicator(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		// In a layout editor preview the constructor stops here, so resources are not read and the
		// paints and sizes keep their initial values.
		if (isInEditMode()) return;

		// Load stylizable attributes
		final Resources res = getResources();
		// These defaults apply only when neither attrs, defStyle nor R.style.LinePageIndicator
		// supply the attribute.
		final int defaultSelectedColor = res.getColor(R.color.default_line_indicator_selected_color);
		final int defaultUnselectedColor = res.getColor(R.color.default_line_indicator_unselected_color);
		final float defaultLineWidth = res.getDimension(R.dimen.default_line_indicator_line_width);
		final float defaultGapWidth = res.getDimension(R.dimen.default_line_indicator_gap_width);
		final float defaultStrokeWidth = res.getDimension(R.dimen.default_line_indicator_stroke_width);
		final boolean defaultCentered = res.getBoolean(R.bool.default_line_indicator_centered);

		// The indices must match the entry order of R.styleable.LinePageIndicator: 0 centered, 1
		// stroke width, 2 selected colour, 3 unselected colour, 4 line width, 5 gap width.
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinePageIndicator, defStyle, R.style.LinePageIndicator);
		centered = typedArray.getBoolean(0, defaultCentered);
		lineWidth = typedArray.getDimension(4, defaultLineWidth);
		gapWidth = typedArray.getDimension(5, defaultGapWidth);

		final float strokeWidth = typedArray.getDimension(1, defaultStrokeWidth);
		selectedPaint.setStrokeWidth(strokeWidth);
		unselectedPaint.setStrokeWidth(strokeWidth);
		invalidate();

		unselectedPaint.setColor(typedArray.getColor(3, defaultUnselectedColor));
		selectedPaint.setColor(typedArray.getColor(2, defaultSelectedColor));

		typedArray.recycle();

		final ViewConfiguration configuration = ViewConfiguration.get(context);
		// touchSlop, kept by the superclass, holds the platform's paging touch slop scaled for
		// this display.
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
	}

	public final void setViewPager(final SafeViewPager view) {
		if (viewPager == view) { return; }

		// The previous pager's listener is cleared so it stops sending page events here; the
		// adapter check below runs after this, so when it throws, the old pager is already
		// detached while viewPager still refers to it.
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(null);
		}

		if (view.getAdapter() == null) { throw new IllegalStateException("ViewPager does not have adapter instance."); }

		view.setOnPageChangeListener(this);
		viewPager = view;
		invalidate();
	}

	/**
	 * Scroll state is only forwarded; the drawing changes on selection, not while scrolling.
	 */
	@Override
	public final void onPageScrollStateChanged(final int state) {
        if(listener != null) {
            listener.onPageScrollStateChanged(state);
        }
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if(listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
	}

	@Override
	public void onPageSelected(final int position) {
		// currentPage is updated before invalidate so the next onDraw highlights the new page.
		currentPage = position;

		invalidate();

		if (listener != null) {
			listener.onPageSelected(position);
		}

		// The tracking event is sent on every selection, whether or not a listener is set.
		ChpTracker.track(chpModel, SiteCatalystChpEvent.CHP_PRIMARY_MODULE_SWIPED);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		final int count = getCount();
		if (count <= 0) { return; }

		// When the current item lies past the last page, it is moved to the last page and this
		// frame draws nothing.
		if (getCurrentItem() >= count) {
			setCurrentItem(count - 1);
			return;
		}

		final float lineWidthAndGap = lineWidth + gapWidth;
		// The trailing gap is dropped: three lines of 10 px with 4 px gaps give 3 × 14 − 4 = 38
		// px.
		final float indicatorWidth = (count * lineWidthAndGap) - gapWidth;
		final float paddingTop = getPaddingTop();
		final float paddingLeft = getPaddingLeft();
		final float paddingRight = getPaddingRight();

		final float verticalOffset = paddingTop + ((getHeight() - paddingTop - getPaddingBottom()) / 2.0f);
		float horizontalOffset = paddingLeft;
		if (centered) {
			// Centring adds half of the free inner width: in a 100 px wide view with no padding
			// and a 38 px indicator the offset is 50 − 19 = 31, so the lines span 31–41, 45–55 and
			// 59–69.
			horizontalOffset += ((getWidth() - paddingLeft - paddingRight) / 2.0f) - (indicatorWidth / 2.0f);
		}

		for (int i = 0; i < count; i++) {
			final float dx1 = horizontalOffset + (i * lineWidthAndGap);
			final float dx2 = dx1 + lineWidth;
			canvas.drawLine(dx1, verticalOffset, dx2, verticalOffset, i == getCurrentItem() ? selectedPaint : unselectedPaint);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int measuredHeight;
		final int measuredWidth;
		final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

		// Without a pager the page count is not consulted and the width is the spec size, whatever
		// the mode.
		if (widthMode == View.MeasureSpec.EXACTLY || viewPager == null) {
			// Must be this size
			measuredWidth = widthSize;
		} else {
			// Be whatever you want
			final int count = getCount();
			final float extraSpace = getPaddingLeft() + getPaddingRight();
			// Same length as the drawn indicator plus horizontal padding; under AT_MOST it is
			// capped by the spec size, otherwise used as is, and rounded up to whole pixels.
			final float desiredWidth = extraSpace + (count * lineWidth) + ((count - 1) * gapWidth);
			if (widthMode == View.MeasureSpec.AT_MOST) {
				measuredWidth = (int) Math.ceil(Math.min(desiredWidth, widthSize));
			} else {
				measuredWidth = (int) Math.ceil(desiredWidth);
			}
		}

		if (heightMode == View.MeasureSpec.EXACTLY) {
			// Must be this size
			measuredHeight = heightSize;
		} else {
			// Be whatever you want
			final float desiredHeight = selectedPaint.getStrokeWidth() + getPaddingTop() + getPaddingBottom();
			// The wanted height is one stroke plus vertical padding, capped the same way under
			// AT_MOST.
			if (heightMode == View.MeasureSpec.AT_MOST) {
				measuredHeight = (int) Math.ceil(Math.min(desiredHeight, heightSize));
			} else {
				measuredHeight = (int) Math.ceil(desiredHeight);
			}
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}


}
