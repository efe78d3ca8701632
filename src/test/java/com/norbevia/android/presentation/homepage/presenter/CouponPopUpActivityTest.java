package com.norbevia.android.presentation.homepage.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The coupon pop-up: without a configured coupon code there is nothing to copy; back and the close
 * button close it through its navigator, each tap reported.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponPopUpActivityTest {

    @Test
    public void closesFromItsButtonAndCopiesNoMissingCode() {
        CouponPopUpActivity popUp = Robolectric.buildActivity(CouponPopUpActivity.class).setup().get();

        popUp.findViewById(R.id.coupon_copy).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(popUp.isFinishing());

        popUp.findViewById(R.id.coupon_close).performClick();
        assertTrue(popUp.isFinishing());
        assertEquals("close", AppComponent.AppComponentHelper.get(popUp).reportingService().getValues().get("CouponPopUp"));
    }

    @Test
    public void backClosesIt() {
        CouponPopUpActivity popUp = Robolectric.buildActivity(CouponPopUpActivity.class).setup().get();

        popUp.onBackPressed();

        assertTrue(popUp.isFinishing());
    }
}
