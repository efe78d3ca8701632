/*
 * Opens LocalServicesActivity with a location extra and, in the first test, a report name, against
 * a local server whose URL is a system property for the class. The first test polls until the list
 * has rows, then checks their order and the ids reported under that name. The second test points
 * the URL at an unreachable address and waits for the error view instead.
 */
package com.norbevia.android.presentation.concierge.localservices.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.base.logic.location.SubjectLocation;

/**
 * The local services screen, opened for a stay's hotel (as the home page module opens it): it
 * lists the services around the hotel, nearest first, from the server, and reports their ids
 * under the report name it was opened with; when they cannot be loaded it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServicesActivityTest {

    private static StartServer server;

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
    public void listsTheServicesAroundTheHotelNearestFirst() throws Exception {
        // The report name extra is the key under which the reporting service's value is read back
        // below.
        Intent intent = new Intent().putExtra("SUBJECT_LOCATION", new SubjectLocation(38.7077, -9.1365))
                .putExtra("REPORT_NAME", "Concierge Service List Home Page");
        LocalServicesActivity screen = Robolectric.buildActivity(LocalServicesActivity.class, intent).setup().get();

        ViewGroup list = screen.findViewById(R.id.services_list);
        // Polls at most 100 times at 50 ms, about five seconds, idling the main looper so the
        // loaded rows are added to the list.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(3, list.getChildCount());
        assertEquals("Tasca do Cais", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Lisboa Taxis", ((TextView) list.getChildAt(2)).getText().toString());
        // The reported ids come back as one comma-joined string, stored under the report name
        // passed in the intent.
        assertEquals("ls-2,ls-1,ls-3", AppComponent.AppComponentHelper.get(screen).reportingService().getValues()
                .get("Concierge Service List Home Page"));
    }

    @Test
    public void showsTheErrorWhenTheServicesCannotBeLoaded() throws Exception {
        // Nothing is expected to accept connections on port 1 of the loopback address, so loading
        // fails and the screen must show its error view.
        System.setProperty("norbevia.server.url", "http://127.0.0.1:1");
        try {
            Intent intent = new Intent().putExtra("SUBJECT_LOCATION", new SubjectLocation(38.7077, -9.1365));
            LocalServicesActivity screen = Robolectric.buildActivity(LocalServicesActivity.class, intent).setup().get();

            View error = screen.findViewById(R.id.services_error);
            for (int i = 0; i < 100 && error.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.services_list)).getChildCount());
        } finally {
            // The finally block restores the class server's URL even if an assertion fails, so
            // later tests still reach the server.
            System.setProperty("norbevia.server.url", server.getUrl());
        }
    }
}
