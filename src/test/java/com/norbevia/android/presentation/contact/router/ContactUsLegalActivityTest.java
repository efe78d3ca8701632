package com.norbevia.android.presentation.contact.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The contact us (legal) page, opened from the More screen: it reports its view, and its e-mail
 * link writes to the customer service address of the POS configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsLegalActivityTest {

    private static StartServer server;

    /**
     * Started before the application is created, so that its startup loads the configuration.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void reportsItsViewAndWritesToCustomerService() {
        ContactUsLegalActivity page = Robolectric.buildActivity(ContactUsLegalActivity.class).setup().get();
        assertEquals("Contact us", page.getSupportActionBar().getTitle().toString());
        assertEquals("Contact us", AppComponent.AppComponentHelper.get(page).reportingService().getValues().get("PageName"));

        page.findViewById(R.id.contact_us_legal_email).performClick();

        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@www.norbevia.com", mail.getData().toString());
    }
}
