package com.norbevia.android.modules.hotel.tabs.presenter.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.HotelSearchRequestBuilder;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.details.HotelDetailsErrorCode;
import com.norbevia.common.model.details.HotelDetailsParams;
import com.norbevia.common.model.details.HotelDetailsResult;
import com.norbevia.common.model.details.TravelDetails;
import com.norbevia.common.model.search.HotelSearchRequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Calendar;

/**
 * The hotel details load as the details launcher runs them (the search's stay and rooms with the
 * hotel's id), through the program's configuration and remote service to the start server: the
 * hotel's summary, the rooms that take the search's adults, its position from the map link and
 * its pictures; a hotel that the server doesn't sell comes back as its error.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsAsyncTaskTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void loadsTheHotelsDetailsForTheSearch() throws Exception {
        HotelDetailsResult result = load(118923L);

        assertFalse(result.hasError());
        assertEquals("Harbour View Hotel", result.getResult().getRoomRates().getHotelSummary().getHotelName());
        assertEquals(812, result.getResult().getRoomRates().getHotelSummary().getReviewsTotalCount());
        // the search's room is for three adults: only the suite takes them
        assertEquals(1, result.getResult().getRoomRates().getRoomDetails().size());
        assertEquals("Family Suite", result.getResult().getRoomRates().getRoomDetails().get(0).getRoomTypeDesc());
        assertEquals("$198", result.getResult().getRoomRates().getRoomDetails().get(0).getRoomPrice().getPriceModule().getPriceNormal());
        assertEquals(38.7077, result.getResult().getMap().getGeoloc().getLat(), 1e-9);
        assertEquals(-9.1365, result.getResult().getMap().getGeoloc().getLng(), 1e-9);
        assertEquals(2, result.getResult().getPhotos().size());
        // the stay that the booking page is opened with
        TravelDetails stay = result.getResult().getTravelDetails();
        assertEquals(LocalDate.now().plusDays(30).toString(), stay.getArrivalDate());
        assertEquals(LocalDate.now().plusDays(32).toString(), stay.getDepartureDate());
        assertEquals(Integer.valueOf(3), stay.getRoomDetails().get(0).getNumberOfAdults());
    }

    @Test
    public void aHotelTheServerDoesNotSellIsARemoteError() throws Exception {
        HotelDetailsResult result = load(999L);

        assertTrue(result.hasError());
        assertTrue(result.getErrors().getHotelDetailsErrors().contains(HotelDetailsErrorCode.REMOTE_SERVICE_REMOTE_ERROR));
    }

    /** Runs the task as HotelDetailsLauncher.launch() does, for a two-night stay of three adults. */
    private static HotelDetailsResult load(long hotelId) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchModel searchModel = new SearchModel();
        Calendar checkIn = Calendar.getInstance();
        checkIn.add(Calendar.DAY_OF_MONTH, 30);
        searchModel.setCheckInDate(checkIn.getTime());
        searchModel.setNights(2);
        searchModel.getRoom(0).setNumberOfAdults(3);
        HotelSearchRequestParams searchParams = new HotelSearchRequestParams();
        HotelSearchRequestBuilder.build(searchModel, searchParams);
        HotelDetailsParams params = new HotelDetailsParams();
        params.setHotelId(hotelId);
        params.setSearchParams(searchParams);

        final HotelDetailsResult[] finished = new HotelDetailsResult[1];
        new HotelDetailsAsyncTask(activity, new AsyncTaskObserver<HotelDetailsResult>() {
            @Override
            public void asyncTaskFinished(HotelDetailsResult input) {
                finished[0] = input;
            }

            @Override
            public void asyncTaskCancelled() {
            }
        }, true).execute(params);
        for (int i = 0; i < 500 && finished[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return finished[0];
    }
}
