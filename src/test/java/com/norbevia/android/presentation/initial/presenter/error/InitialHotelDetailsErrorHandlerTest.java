/*
 * Checks the hotel details error handler after a round trip through a Parcel, so the search and
 * the tablet flag must both survive writeToParcel and CREATOR. Each test builds a sort order info
 * activity only to have a live screen that failed. It passes that screen to handleError, then
 * reads the intent Robolectric recorded as started and whether the failed screen is finishing.
 */
package com.norbevia.android.presentation.initial.presenter.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.model.SearchModelBuilder;
import com.norbevia.android.presentation.hotel.details.presenter.TabletHotelDetailsHotelErrorActivity;
import com.norbevia.android.presentation.hotel.tabs.presenter.HotelDetailsHotelErrorActivity;
import com.norbevia.android.presentation.info.sort.order.SortOrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * The handler travels in a parcel; on a phone it replaces the failed screen by the hotel error
 * screen with the search, above the same search's screens; on a tablet by the tablet error screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InitialHotelDetailsErrorHandlerTest {

    @Test
    public void opensThePhoneErrorScreenWithTheSearchAndClosesTheFailedOne() {
        // A fixed check-in date lets the test compare the value read back from the error screen's
        // extra with the exact Date it put in.
        Date checkIn = new Date(1_900_000_000_000L);
        SearchModel search = new SearchModelBuilder().setCheckInDate(checkIn).build();
        SortOrderInfoActivity failed = Robolectric.buildActivity(SortOrderInfoActivity.class).setup().get();

        // The false flag picks the phone path. Parcelling first means the handler that acts is the
        // one rebuilt by CREATOR, not the one constructed here.
        parcelled(new InitialHotelDetailsErrorHandler(search, false)).handleError(failed);

        Intent intent = shadowOf(failed).getNextStartedActivity();
        assertEquals(HotelDetailsHotelErrorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(checkIn, ((SearchModel) intent.getParcelableExtra("SEARCH_MODEL_EXTRA_KEY")).getCheckInDate());
        // getFlags is compared as a whole, so the phone path must set exactly CLEAR_TOP and
        // SINGLE_TOP; any further flag would fail this line.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void onATabletOpensTheTabletErrorScreen() {
        SortOrderInfoActivity failed = Robolectric.buildActivity(SortOrderInfoActivity.class).setup().get();

        parcelled(new InitialHotelDetailsErrorHandler(new SearchModelBuilder().build(), true)).handleError(failed);

        Intent intent = shadowOf(failed).getNextStartedActivity();
        assertEquals(TabletHotelDetailsHotelErrorActivity.class.getName(), intent.getComponent().getClassName());
        // Zero flags: the tablet path starts its error screen as a plain new activity.
        assertEquals(0, intent.getFlags());
        assertTrue(failed.isFinishing());
    }

    /**
     * Writes the handler, rewinds to position 0 so createFromParcel reads from the start of what
     * was written, and recycles the parcel once the handler is rebuilt. Without the rewind the
     * read would begin after the written data.
     */
    private static InitialHotelDetailsErrorHandler parcelled(InitialHotelDetailsErrorHandler handler) {
        Parcel parcel = Parcel.obtain();
        handler.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        InitialHotelDetailsErrorHandler read = InitialHotelDetailsErrorHandler.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }
}
