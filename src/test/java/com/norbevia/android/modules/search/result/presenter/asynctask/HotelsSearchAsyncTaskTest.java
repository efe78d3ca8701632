/*
 * Each test builds a request with request(city) and passes it to search. Search runs
 * HotelsSearchAsyncTask on a new activity and returns whatever response its observer received. A
 * fresh start server is started before each test and its URL is put in a system property, which is
 * cleared again after the test. The three tests differ only in the city: "Oslo", an empty string
 * and "Atlantis".
 */
package com.norbevia.android.modules.search.result.presenter.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.HotelSearchRequestBuilder;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.search.HotelSearchFormErrorCode;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The older results list's search, as the list runs it (the search form's model turned into the
 * request), through the program's configuration and remote service to the start server: the
 * typed city's hotels, with the request kept on the result; a search
 * without a destination stops at the form check, an unknown city comes back as its error.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelsSearchAsyncTaskTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so no later test reads a stopped
        // server's URL.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void findsTheCitysHotelsForTheRoom() throws Exception {
        HotelSearchRequestParams request = request("Oslo");
        HotelSearchResponse response = search(request);

        assertFalse(response.hasError());
        // Two hotels come back in the server's order: Lakeside Inn first, at "$175", then Fjord
        // Lodge.
        assertEquals(2, response.getResult().getHotels().size());
        assertEquals("Lakeside Inn", response.getResult().getHotels().get(0).getHotelName());
        assertEquals("$175", response.getResult().getHotels().get(0).getAvgPrice());
        assertEquals("Fjord Lodge", response.getResult().getHotels().get(1).getHotelName());
        assertEquals("Oslo, Norway", response.getResult().getResolvedLocation());
        // assertSame: the result must hold the very request object passed to execute.
        assertSame(request, response.getResult().getHotelSearchRequestParams());
    }

    @Test
    public void noDestinationStopsAtTheFormCheck() throws Exception {
        // An empty destination is expected to give DESTINATION_NAME_PROBLEM among the form errors
        // and no result at all.
        HotelSearchResponse response = search(request(""));

        assertTrue(response.getErrors().getSearchFormError().contains(HotelSearchFormErrorCode.DESTINATION_NAME_PROBLEM));
        assertNull(response.getResult());
    }

    @Test
    public void anUnknownCityIsTheServersDestinationError() throws Exception {
        // Atlantis passes the form check. The server's error for it is read as the first
        // destination-name message, which names the city.
        HotelSearchResponse response = search(request("Atlantis"));

        assertTrue(response.hasError());
        assertEquals("We know no destination called Atlantis.", response.getErrors().getDestinationNameError().get(0));
    }

    /** The request that the list builds from the form's model: two nights for two adults in the city. */
    static HotelSearchRequestParams request(String city) {
        SearchModel searchModel = new SearchModel();
        searchModel.getDestinationData().setDestination(city);
        // Check-in is thirty days from now, so the date is always in the future.
        Calendar checkIn = Calendar.getInstance();
        checkIn.add(Calendar.DAY_OF_MONTH, 30);
        searchModel.setCheckInDate(checkIn.getTime());
        searchModel.setNights(2);
        searchModel.getRoom(0).setNumberOfAdults(2);
        HotelSearchRequestParams request = new HotelSearchRequestParams();
        // The builder fills the request passed to it in place; that same object is returned.
        HotelSearchRequestBuilder.build(searchModel, request);
        return request;
    }

    private static HotelSearchResponse search(HotelSearchRequestParams request) throws InterruptedException {
        // Each search gets its own activity, created and taken through setup.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final HotelSearchResponse[] finished = new HotelSearchResponse[1];
        new HotelsSearchAsyncTask(activity, new AsyncTaskObserver<HotelSearchResponse>() {
            @Override
            public void asyncTaskFinished(HotelSearchResponse input) {
                finished[0] = input;
            }

            @Override
            public void asyncTaskCancelled() {
            }
        }, true).execute(request);
        // Up to 500 passes, 10 ms apart, idling the main looper each time so the observer's
        // callback can run.
        for (int i = 0; i < 500 && finished[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Null if no response arrived within the loop. The callers' assertions then throw a
        // NullPointerException.
        return finished[0];
    }
}
