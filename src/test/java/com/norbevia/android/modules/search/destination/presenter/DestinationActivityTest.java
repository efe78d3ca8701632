/*
 * Opens the destination screen with an empty SearchModel and types text into its input. The first
 * test types against a stub server and polls the main looper until the list adapter has rows. It
 * checks the header-plus-city layout, taps the city and reads the result code and the returned
 * SearchModel. The second test makes AsyncTask work run on the calling thread, so a single idle
 * settles blank input. Setup starts the server, sets the URL property and runs
 * HotelDetailsTabsActivityTest.olderScreensStart. Teardown undoes them in the reverse order.
 */
package com.norbevia.android.modules.search.destination.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivityTest;
import com.norbevia.android.modules.search.destination.model.AutosuggestDestinationListItem;
import com.norbevia.android.modules.search.destination.presenter.util.DestinationResultCode;
import com.norbevia.android.modules.search.destination.view.DestinationView;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.common.model.search.AutoSuggestUsages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The destination screen lists the start server's suggestions for the typed text, grouped under
 * their headers; a tapped suggestion goes back to the form as its destination.
 */
@RunWith(RobolectricTestRunner.class)
public class DestinationActivityTest {

    /**
     * A new stub server is created for each test and stopped after it.
     */
    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
        // Setup is shared with the hotel tabs test. Its undo runs first in stopServer, so teardown
        // mirrors this order.
        HotelDetailsTabsActivityTest.olderScreensStart();
    }

    @After
    public void stopServer() {
        HotelDetailsTabsActivityTest.undoOlderScreensStart();
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void typedTextListsTheSuggestionsAndATappedOneIsTheDestination() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationActivity.class)
                .putExtra(DestinationActivity.SEARCH_PARAM_EXTRA_KEY, new SearchModel());
        DestinationActivity screen = Robolectric.buildActivity(DestinationActivity.class, intent).setup().get();
        // DestinationView wraps the screen's window and is used here only to reach its text input.
        DestinationView view = new DestinationView(screen.getWindow());
        ListView list = screen.getListView();

        view.getInput().setText("osl");
        // Waits up to 15 seconds from now, idling the main looper and then sleeping 20 ms in each
        // round. The loop stops as soon as the adapter has any row, so a slow server fails the
        // count check below rather than hanging.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && list.getAdapter().getCount() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the cities' header, then the one city
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the header, so the city is read at position 1.
        AutosuggestDestinationListItem oslo = (AutosuggestDestinationListItem) list.getAdapter().getItem(1);
        assertEquals("Oslo, Norway", oslo.getName());

        // The row view comes from the adapter, and the click gives position 1 with id 1, the same
        // row that was read above.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowActivity shadow = shadowOf(screen);
        // A tapped suggestion closes the screen.
        assertTrue(screen.isFinishing());
        assertEquals(DestinationResultCode.DESTINATION_CHANGED_RESULT_CODE.getCode(), shadow.getResultCode());
        // The result intent carries the updated model under the "searchParam" key.
        SearchModel chosen = (SearchModel) shadow.getResultIntent().getSerializableExtra("searchParam");
        assertEquals("Oslo, Norway", chosen.getDestinationData().getDestination());
        // This is the id the stub returns for this suggestion.
        assertEquals(Long.valueOf(1002), chosen.getDestinationData().getDestinationId());
        // The usage records that the suggestion came from the city group.
        assertEquals(AutoSuggestUsages.AUTOSUGGEST_CITY, chosen.getDestinationData().getAutoSuggestUsage());
    }

    @Test
    public void blankTextKeepsTheScreenOpen() {
        // With this executor each AsyncTask's background work runs at once on the calling thread,
        // so one idle() below is enough to settle the typed text.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationActivity.class)
                .putExtra(DestinationActivity.SEARCH_PARAM_EXTRA_KEY, new SearchModel());
        DestinationActivity screen = Robolectric.buildActivity(DestinationActivity.class, intent).setup().get();

        // Three spaces count as blank input.
        new DestinationView(screen.getWindow()).getInput().setText("   ");
        shadowOf(Looper.getMainLooper()).idle();

        // Blank text chooses no destination, so the screen stays open.
        assertFalse(screen.isFinishing());
    }
}
