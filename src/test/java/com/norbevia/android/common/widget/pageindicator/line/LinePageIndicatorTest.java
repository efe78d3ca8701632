/*
 * Checks two page indicators attached to a SafeViewPager with a stub adapter.
 * FixedSizedLinePageIndicator keeps its own page count, and the pager's page 7 of 9 must reach its
 * listener and current item as 1 of 3. LinePageIndicator, measured without constraints, asks for
 * one line per pager page plus the gaps between them, and one stroke of height.
 */
package com.norbevia.android.common.widget.pageindicator.line;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbevia.android.common.widget.SafeViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The line indicator follows its pager's pages; the fixed-size one reports them on its own count of
 * pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LinePageIndicatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fixedSizedIndicatorReportsPagerPositionsOnItsPageCount() {
        FixedSizedLinePageIndicator indicator = new FixedSizedLinePageIndicator(context);
        // The indicator's own count of 3, set while the pager has 9 pages.
        indicator.setPageCount(3);
        indicator.setViewPager(pager(9));
        final List<Integer> selected = new ArrayList<>();
        indicator.listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        };

        // Position 7 must come out as 1, the same as 7 mod 3. getCount must report the indicator's
        // 3 pages, not the pager's 9.
        indicator.onPageSelected(7);

        assertEquals(1, (int) selected.get(0));
        assertEquals(1, indicator.getCurrentItem());
        assertEquals(3, indicator.getCount());
    }

    @Test
    public void lineIndicatorWantsTheWidthOfItsLinesAndGaps() {
        LinePageIndicator indicator = new LinePageIndicator(context);
        indicator.setViewPager(pager(4));
        // Density turns the dp sizes into the pixels the view measures in.
        float density = context.getResources().getDisplayMetrics().density;

        // UNSPECIFIED specs let the view report the size it wants rather than one imposed on it.
        indicator.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Four lines of 12dp with three gaps of 4dp between them; one stroke (1dp) high.
        assertEquals((int) Math.ceil((4 * 12 + 3 * 4) * density), indicator.getMeasuredWidth());
        // Rounded up like the width; at density 1 the height is 1 px and the width is 60 px.
        assertEquals((int) Math.ceil(density), indicator.getMeasuredHeight());
    }

    /**
     * Stub pager with count pages. Each page is an empty View that is added to the container and
     * returned as its own key, which is what isViewFromObject compares.
     */
    private SafeViewPager pager(final int count) {
        SafeViewPager pager = new SafeViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = new View(context);
                container.addView(view);
                return view;
            }
        });
        return pager;
    }
}
