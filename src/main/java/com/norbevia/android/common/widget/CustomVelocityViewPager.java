/*
 * View pager that, when constructed, uses reflection to replace the object in ViewPager's declared
 * field "d" with a VelocityScroller. The VelocityScroller is built from the value of ViewPager's
 * field "a" and a value of 800 on tablets or 500 otherwise. If a field cannot be found, read or
 * set, the message is logged under the tag "View" and the pager keeps what ViewPager set up.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.norbevia.android.framework.util.DensityUtil;
import com.norbevia.android.common.logging.AppLogger;

import java.lang.reflect.Field;

public class CustomVelocityViewPager extends SafeViewPager {

    public CustomVelocityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        installVelocityScroller();
    }

    public CustomVelocityViewPager(Context context) {
        super(context);
        installVelocityScroller();
    }

    private void installVelocityScroller() {
        try {
            // getDeclaredField finds only fields declared on ViewPager itself, and setAccessible
            // lets the later reads and writes pass Java access checks.
            Field scroller = ViewPager.class.getDeclaredField("d");
            scroller.setAccessible(true);

            // Read with a null receiver, which works only if this field is static.
            Field interpolator = ViewPager.class.getDeclaredField("a");
            interpolator.setAccessible(true);

            VelocityScroller velocityScroller = new VelocityScroller(this, getContext(), (Interpolator) interpolator.get(null),
                    DensityUtil.isTablet(getContext()) ? 800 : 500);
            scroller.set(this, velocityScroller);
        } catch (IllegalArgumentException illegalArgumentException) {
            AppLogger.log("View", illegalArgumentException.getLocalizedMessage());
        } catch (IllegalAccessException illegalAccessException) {
            AppLogger.log("View", illegalAccessException.getLocalizedMessage());
        } catch (NoSuchFieldException noSuchFieldException) {
            AppLogger.log("View", noSuchFieldException.getLocalizedMessage());
        }
    }
}
