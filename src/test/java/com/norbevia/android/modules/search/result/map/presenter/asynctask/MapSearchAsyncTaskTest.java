/*
 * Before each test a start server is created with 0 and started, and its URL is put in the
 * norbevia.server.url system property. After the test the property is cleared. The test builds a
 * request from a search model with HotelSearchRequestBuilder and narrows it to a map box. It runs
 * MapSearchAsyncTask on a bare activity and polls the main looper until the observer holds the
 * response.
 */
package com.norbevia.android.modules.search.result.map.presenter.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.HotelSearchRequestBuilder;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.common.geolocation.Geolocation;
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
 * The older map's search, as the map searcher runs it (the form's model turned into the request,
 * then the map's box), through the program's configuration and remote service to the start
 * server's map search: only the city's hotels inside the box, with their positions.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSearchAsyncTaskTest {

    /**
     * A new server per test, started in startServer and stopped in stopServer.
     */
    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        // Clearing the property before stopping keeps a later test from reading the URL of a
        // stopped server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void findsTheHotelsInTheMapsBox() throws Exception {
        SearchModel searchModel = new SearchModel();
        searchModel.getDestinationData().setDestination("Oslo");
        Calendar checkIn = Calendar.getInstance();
        // Check-in is thirty days after the current date, so the stay is in the future whenever
        // the test runs.
        checkIn.add(Calendar.DAY_OF_MONTH, 30);
        searchModel.setCheckInDate(checkIn.getTime());
        searchModel.setNights(2);
        searchModel.getRoom(0).setNumberOfAdults(2);
        HotelSearchRequestParams request = new HotelSearchRequestParams();
        // The box is set only after the builder has filled the request, the order the map searcher
        // uses.
        HotelSearchRequestBuilder.build(searchModel, request);
        // the box around the harbour: the Fjord Lodge, not the Lakeside Inn further north
        request.setMap(new Geolocation(59.900, 10.740), new Geolocation(59.910, 10.760));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous observer store the response for the test method,
        // which a plain local variable can't do.
        final HotelSearchResponse[] finished = new HotelSearchResponse[1];
        new MapSearchAsyncTask(activity, new AsyncTaskObserver<HotelSearchResponse>() {
            @Override
            public void asyncTaskFinished(HotelSearchResponse input) {
                finished[0] = input;
            }

            @Override
            public void asyncTaskCancelled() {
            }
        }, false).execute(request);
        // Up to 500 passes, 10 ms apart. Each pass runs pending main-looper work, where the
        // finished callback is expected to arrive. If no response comes, finished[0] stays null
        // and the next line throws a NullPointerException.
        for (int i = 0; i < 500 && finished[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        HotelSearchResponse response = finished[0];
        assertFalse(response.hasError());
        assertEquals(1, response.getResult().getHotels().size());
        assertEquals("Fjord Lodge", response.getResult().getHotels().get(0).getHotelName());
        // 59.9075 lies inside the box's latitudes, 59.900 to 59.910, and is checked to within
        // 1e-9.
        assertEquals(59.9075, response.getResult().getHotels().get(0).getLat(), 1e-9);
        // This uses equals, not assertSame, so the result only needs to carry a request equal to
        // the one sent.
        assertEquals(request, response.getResult().getHotelSearchRequestParams());
    }
}
