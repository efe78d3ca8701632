/*
 * Binds a created spice service to the application's shadow before each test, so the screens have
 * it when they start. The screen is then built in two ways: from an intent that names the home
 * page type under the page-number extra, and as the tablet screen with no intent. Texts are read
 * straight from the screen's views. After a click on the page number, the dial intent is taken
 * from the activity's shadow.
 */
package com.norbevia.android.modules.info.phonenumbers.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.page.PageType;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone numbers screen shows the number of the page that opened it (the home page's own
 * number), the POS's number for calls from abroad with its hint, and its cost and opening hours,
 * as the POS rules give them. A tap on a number opens the dialer with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumbersActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        HotelsSpiceService spice = Robolectric.buildService(HotelsSpiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HotelsSpiceService.class),
                spice.onBind(new Intent(app, HotelsSpiceService.class)));
    }

    @Test
    public void showsThePagesNumbersAndDialsTheTappedOne() {
        // The page type travels under the PAGE_SPECIFIC_PHONE_NUMBER key. With HP the page number
        // shown is 0800 555 0100; without a page it is 0800 555 0199, as the second test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneNumbersActivity.class)
                .putExtra(IntentExtraKey.PAGE_SPECIFIC_PHONE_NUMBER.getKey(), PageType.HP);
        // setup runs the screen through create, start and resume, so its views are filled before
        // they are read.
        PhoneNumbersActivity screen = Robolectric.buildActivity(PhoneNumbersActivity.class, intent).setup().get();

        TextView pageNumber = (TextView) screen.findViewById(R.id.hot_pho_p_page_phone_number);
        assertEquals("0800 555 0100", pageNumber.getText().toString());
        // The number for calls from abroad is the POS's own number, and it is the same whichever
        // page opened the screen.
        assertEquals("+1 212 555 0100", ((TextView) screen.findViewById(R.id.hot_pho_p_toll_phone_number)).getText().toString());
        assertEquals("From abroad, calls cost the international rate.",
                ((TextView) screen.findViewById(R.id.hot_pho_p_toll_phone_number_hint)).getText().toString());
        // The cost and the opening hours share one view, joined by a newline.
        assertEquals("Calls cost 5 cents a minute.\nOpen 8am to 8pm.",
                ((TextView) screen.findViewById(R.id.hot_pho_p_additional_info)).getText().toString());

        // Only the page number's click is checked; the dial intent must carry that number.
        pageNumber.performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI percent-encodes each space in the shown number, so 0800 555 0100 becomes
        // 0800%20555%200100.
        assertEquals("tel:0800%20555%200100", dial.getDataString());
    }

    @Test
    public void withoutAPageTheGeneralNumberShows() {
        // No intent is given, so no page type reaches the screen and the general number is
        // expected.
        TabletPhoneNumbersActivity screen = Robolectric.buildActivity(TabletPhoneNumbersActivity.class).setup().get();

        assertEquals("0800 555 0199", ((TextView) screen.findViewById(R.id.hot_pho_p_page_phone_number)).getText().toString());
    }
}
