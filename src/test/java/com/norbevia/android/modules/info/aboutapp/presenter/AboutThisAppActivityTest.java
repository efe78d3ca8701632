/*
 * Builds the about-this-app screen and compares its booking text with a string made from the same
 * resource, with the counts formatted for the current POS locale. Before the test runs, a created
 * spice service is bound to the application's shadow, so the screen has that service when it
 * starts. The expected text depends on the locale, so the test holds for whichever POS is current.
 */
package com.norbevia.android.modules.info.aboutapp.presenter;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.ui.common.pos.PosManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;

/**
 * The about-this-app screen fills its booking text with the app's counts, grouped as the current
 * POS's locale groups numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutThisAppActivityTest {

    @Before
    public void bindSpiceService() {
        // the screen's base binds the spice service as it starts, as Android would bind it
        Application app = RuntimeEnvironment.getApplication();
        // The service is built through Robolectric and its create step is run, so it is ready
        // before its binder is handed out.
        HotelsSpiceService spice = Robolectric.buildService(HotelsSpiceService.class).create().get();
        // From here on, the shadow application returns this binder to any bindService call for the
        // HotelsSpiceService component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HotelsSpiceService.class),
                spice.onBind(new Intent(app, HotelsSpiceService.class)));
    }

    @Test
    public void showsTheCountsInThePosLocale() {
        AboutThisAppActivity screen = Robolectric.buildActivity(AboutThisAppActivity.class).setup().get();

        // The locale is looked up the same way the screen is expected to look it up; with a
        // US-style locale, 12000 formats as 12,000 and 85000 as 85,000.
        NumberFormat format = NumberFormat.getInstance(PosManager.getInstance().getPos(RuntimeEnvironment.getApplication()).getAndroidLocale());
        // The third count, 120, is passed as a plain integer, so only the first two placeholders
        // take the locale's grouping.
        String expected = screen.getString(R.string.inf_p_about_this_app_lbl_book, format.format(12000), format.format(85000), 120);
        assertEquals(expected, ((TextView) screen.findViewById(R.id.inf_p_about_this_app_lbl_book_textview)).getText().toString());
    }
}
