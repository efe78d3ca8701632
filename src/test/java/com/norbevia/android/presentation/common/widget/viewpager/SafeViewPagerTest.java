/*
 * Switches the default locale to Arabic, a right-to-left language, and checks SafeViewPager's
 * position mapping; the locale field keeps the original so restoreLocale can put it back after
 * each test. With a five-page adapter, setting item 1 must give 3 from getCurrentItemTabLayout,
 * while getCurrentItem still gives 1. Without an adapter, the current item stays 0.
 */
package com.norbevia.android.presentation.common.widget.viewpager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** In a right-to-left locale the pager mirrors positions: of 5 pages, page 1 is shown at 3. */
@RunWith(RobolectricTestRunner.class)
public class SafeViewPagerTest {

    /**
     * Captured when the test instance is created, before any test changes the default.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void rightToLeftLocaleMirrorsThePosition() {
        Locale.setDefault(new Locale("ar"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        SafeViewPager pager = new SafeViewPager(activity, null);
        pager.setAdapter(new Pages(5));

        pager.setCurrentItem(1);

        // The tab-layout position is the mirrored one, 3 for page 1 of 5, while getCurrentItem
        // keeps the position the caller set.
        assertEquals(3, pager.getCurrentItemTabLayout());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void rightToLeftLocaleWithoutAdapterKeepsThePosition() {
        Locale.setDefault(new Locale("ar"));
        SafeViewPager pager = new SafeViewPager(Robolectric.setupActivity(Activity.class), null);

        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Minimal adapter: each page is an empty View added to the container, and that view is also
     * the page's key, which isViewFromObject compares by identity.
     */
    private static final class Pages extends PagerAdapter {
        private final int count;

        Pages(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
