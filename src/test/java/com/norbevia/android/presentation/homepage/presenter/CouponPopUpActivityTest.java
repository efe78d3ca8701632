/*
 * Builds the coupon pop-up activity directly, with no server, and checks its copy, close and back
 * paths. The coupon code comes from config. One test writes the code into the map that
 * ConfigService hands to its initializer before the activity is built. It removes the code in a
 * finally block, so the other tests run with no code configured.
 */
package com.norbevia.android.presentation.homepage.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.ConfigInitializer;

import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The coupon pop-up: it shows the configured coupon code and copies it, saying so; without a code
 * there is nothing to copy; back and the close button close it through its navigator, each tap
 * reported.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponPopUpActivityTest {

    @Test
    public void closesFromItsButtonAndCopiesNoMissingCode() {
        CouponPopUpActivity popUp = Robolectric.buildActivity(CouponPopUpActivity.class).setup().get();

        popUp.findViewById(R.id.coupon_copy).performClick();
        // With no code configured, the copy tap shows no toast, and the pop-up stays open, so a
        // copy tap alone does not close it.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(popUp.isFinishing());

        popUp.findViewById(R.id.coupon_close).performClick();
        assertTrue(popUp.isFinishing());
        // The close tap is recorded in the reporting service under "CouponPopUp" with the value
        // "close".
        assertEquals("close", AppComponent.AppComponentHelper.get(popUp).reportingService().getValues().get("CouponPopUp"));
    }

    @Test
    public void copiesTheConfiguredCouponCode() {
        // A one-element array lets the anonymous initializer hand the map out, since a local
        // captured by an inner class must be effectively final; the generic array creation is
        // unchecked.
        Map<ConfigKey, String>[] values = new Map[1];
        new ConfigService().setup(new ConfigInitializer(RuntimeEnvironment.getApplication(), Locale.US) {
            @Override
            public void setTarget(Map<ConfigKey, String> target) {
                // setTarget is called during setup, so values[0] is filled by the time the next
                // statement writes the code.
                values[0] = target;
            }
        });
        // The code goes straight into config's backing map before the activity is built, and the
        // finally block below removes it even if an assertion fails.
        values[0].put(ConfigKey.COUPON_CODE, "SAVE10");
        try {
            CouponPopUpActivity popUp = Robolectric.buildActivity(CouponPopUpActivity.class).setup().get();
            assertEquals("SAVE10", ((TextView) popUp.findViewById(R.id.coupon_code)).getText().toString());

            popUp.findViewById(R.id.coupon_copy).performClick();

            ClipboardManager clipboard = (ClipboardManager) popUp.getSystemService(Context.CLIPBOARD_SERVICE);
            // The first item of the clipboard's primary clip must hold the same code that the
            // pop-up shows.
            assertEquals("SAVE10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(popUp.getString(R.string.homepage_evergreen_coupon_toast_message), ShadowToast.getTextOfLatestToast());
        } finally {
            values[0].remove(ConfigKey.COUPON_CODE);
        }
    }

    @Test
    public void backClosesIt() {
        CouponPopUpActivity popUp = Robolectric.buildActivity(CouponPopUpActivity.class).setup().get();

        popUp.onBackPressed();

        assertTrue(popUp.isFinishing());
    }
}
