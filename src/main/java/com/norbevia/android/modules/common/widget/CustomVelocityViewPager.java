/*
 * ViewPager whose page changes always take a fixed time: 800 ms on tablets and 500 ms on phones.
 * At construction it uses reflection to replace ViewPager's private mScroller with a
 * FixedDurationScroller built on ViewPager's own static interpolator. If a field is missing or not
 * accessible, the error is logged and the stock scroller stays in use.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.norbevia.android.logging.Logger;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.util.DeviceUtils;

import java.lang.reflect.Field;

public class CustomVelocityViewPager extends SafeViewPager {
    public CustomVelocityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
    }

    public CustomVelocityViewPager(Context context) {
        super(context);
        replaceScroller();
    }


    private void replaceScroller() {

        try {
            // These names refer to private fields of the support ViewPager. If they are not found,
            // NoSuchFieldException keeps the default scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // A static field, which is why it is read with get(null).
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            Scroller s = new FixedDurationScroller(getContext(), (Interpolator) interpolator.get(null), calculateDuration());

            // Replaced in the constructor, before any scroll can start.
            scroller.set(this, s);

        } catch (IllegalArgumentException e) {
            Logger.error("View", e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            Logger.error("View", e.getLocalizedMessage());
        } catch (NoSuchFieldException e) {
            Logger.error("View", e.getLocalizedMessage());
        }
    }

    private int calculateDuration() {
        // Duration in milliseconds.
        return DeviceUtils.isTablet(getContext()) ? 800 : 500;
    }

    /**
     * Scroller that ignores the requested duration and always scrolls with a fixed one.
     */

    public class FixedDurationScroller extends Scroller {

        private final int duration;

        public FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored in favour of the fixed one.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // The overload without a duration also uses the fixed one instead of Scroller's
            // default.
            super.startScroll(startX, startY, dx, dy, duration);
        }

    }

}
