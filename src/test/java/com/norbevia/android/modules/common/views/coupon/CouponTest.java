/*
 * Tests the Coupon view, which takes its code and expiration date from ConfigService settings.
 * setUp runs ConfigService.setup with a ConfigInitializer whose setTarget override keeps the map
 * it is handed. The tests put coupon entries into that map before they build a Coupon, and
 * tearDown removes those entries again. The tests check visibility for a future, a past and a
 * missing expiration date, and check that a tap copies the code to the clipboard, both when sent
 * straight to the tap-to-copy view and when routed through the coupon.
 */
package com.norbevia.android.modules.common.views.coupon;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.ConfigInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Runs under Robolectric because the view, the clipboard and the touch events need Android
 * classes.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private Context context;
    /**
     * The map handed to setTarget; the tests write entries here before they construct the Coupon
     * that reads them.
     */
    private Map<ConfigKey, String> config;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        new ConfigService().setup(new ConfigInitializer(context) {
            @Override
            public void setTarget(Map<ConfigKey, String> target) {
                config = target;
            }
        });
    }

    @After
    public void tearDown() {
        // Removes only the two coupon keys and leaves the rest of the config alone; removing a key
        // that was never put, as with the date in the last test, does nothing.
        config.remove(ConfigKey.COUPON_CODE);
        config.remove(ConfigKey.COUPON_EXPIRATION_DATE);
    }

    @Test
    public void aValidCouponShowsAndATapCopiesItsCode() {
        config.put(ConfigKey.COUPON_CODE, "SAVE10");
        // The expiration date is written as year/month/day and lies far ahead, so the coupon
        // counts as valid when the test runs.
        config.put(ConfigKey.COUPON_EXPIRATION_DATE, "2099/12/31");
        Coupon coupon = new Coupon(context);

        // A valid coupon is visible as soon as it is constructed, without any layout pass.
        assertEquals(View.VISIBLE, coupon.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP sent straight to the tap-to-copy view, with no DOWN before it, is
        // expected to copy the code.
        coupon.getTapToCopy().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aTapOnTheCouponCopiesItsCode() {
        config.put(ConfigKey.COUPON_CODE, "SAVE10");
        config.put(ConfigKey.COUPON_EXPIRATION_DATE, "2099/12/31");
        Coupon coupon = new Coupon(context);
        // Measured and laid out at 800 by 200 pixels so the children get real bounds; without
        // layout, every child sits at 0,0 with size 0.
        coupon.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        coupon.layout(0, 0, 800, 200);
        // The point lies one pixel in from the tap-to-copy view's left and top edges.
        float x = coupon.getTapToCopy().getLeft() + 1;
        float y = coupon.getTapToCopy().getTop() + 1;

        long now = SystemClock.uptimeMillis();
        // A DOWN then UP pair through the coupon lets normal touch dispatch route the tap to the
        // child under the point.
        coupon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        coupon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anExpiredCouponIsHidden() {
        config.put(ConfigKey.COUPON_CODE, "SAVE10");
        // The date is already past, so the coupon is hidden with GONE rather than INVISIBLE.
        config.put(ConfigKey.COUPON_EXPIRATION_DATE, "2000/01/31");

        assertEquals(View.GONE, new Coupon(context).getVisibility());
    }

    @Test
    public void aCouponWithoutAnExpirationDateStaysHidden() {
        // Only the code is set, so the config has no expiration date entry for this coupon.
        config.put(ConfigKey.COUPON_CODE, "SAVE10");
        Coupon coupon = new Coupon(context);

        // Each focus regain rereads the clock; none may show the coupon.
        for (int i = 0; i < 100000; i++) {
            // Passing true simulates the window getting focus back, and the assertion runs after
            // every call, not only at the end.
            coupon.onWindowFocusChanged(true);
            assertEquals(View.GONE, coupon.getVisibility());
        }
    }
}
