package com.norbevia.android.presentation.privacy.ccpa.donotsellmyinfo.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norbevia.android.di.component.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The CCPA do-not-sell screen binds its view model, shows its title on the toolbar and reports
 * its page once created.
 */
@RunWith(RobolectricTestRunner.class)
public class DoNotSellMyInfoActivityTest {

    @Test
    public void bindsViewModelShowsTitleAndReportsPage() {
        DoNotSellMyInfoActivity activity = Robolectric.buildActivity(DoNotSellMyInfoActivity.class).setup().get();

        assertSame(activity.getViewModel(), activity.getBinding().getViewModel());
        assertEquals("Do not sell my personal information", activity.getSupportActionBar().getTitle());
        assertEquals("ccpa", AppComponent.AppComponentHelper.get(activity).reportingService().getValues().get("Page"));
    }
}
