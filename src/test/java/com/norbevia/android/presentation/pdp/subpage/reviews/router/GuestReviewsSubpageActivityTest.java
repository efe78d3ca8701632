/*
 * Covers the guest reviews subpage two ways: through the real screens against a stub server, and
 * through the model alone with a repository that fails. Unlike the other tests here, it starts the
 * server before each test method and stops it after, so each test gets its own. The first test
 * waits for the hotel name, taps the hero details line, and builds the reviews activity from the
 * started intent. It then pages through the list with the more button. idleUntil pumps the main
 * looper while polling.
 */
package com.norbevia.android.presentation.pdp.subpage.reviews.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.propertycontent.model.ReviewsResult;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.reviews.ReviewsRepository;
import com.norbevia.android.presentation.pdp.main.base.router.PDPActivity;
import com.norbevia.android.presentation.pdp.subpage.reviews.converter.GuestReviewsConverter;
import com.norbevia.android.presentation.pdp.subpage.reviews.model.HcomGuestReviewsModelImpl;
import com.norbevia.android.stubserver.StartServer;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * A tap on the property page's hero details line opens the guest reviews subpage, which shows the
 * server's reviews of the hotel a page at a time; a failed load offers no further page.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestReviewsSubpageActivityTest {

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

    /**
     * Polls for up to 15 000 ms, idling the main looper and then sleeping 20 ms per pass. It ends
     * early once the condition holds, and otherwise returns on timeout without failing.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && !done.getAsBoolean();
                Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void heroDetailsTapListsTheHotelsReviewsPageByPage() throws Exception {
        Intent details = new Intent().setClassName(RuntimeEnvironment.getApplication(), PDPActivity.class.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(118923L).build());
        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, details).setup().get();
        TextView name = page.findViewById(R.id.hotelName);
        // The hero details are tapped only once the hotel name shows, that is, after the property
        // details have loaded.
        idleUntil(() -> name.getText().length() > 0);
        page.findViewById(R.id.heroDetails).performClick();

        GuestReviewsSubpageActivity reviews = Robolectric.buildActivity(GuestReviewsSubpageActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView list = reviews.findViewById(android.R.id.list);
        View more = reviews.findViewById(R.id.guestReviewsMore);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals("8.6 Excellent · 3 reviews", ((TextView) reviews.findViewById(R.id.guestReviewsSummary)).getText().toString());
        assertEquals("9.0 · Great view\nThe river view from the fifth floor was worth every cent.", list.getAdapter().getItem(0));
        // The summary counts 3 reviews but the first page holds 2, so the more button stays
        // visible.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();
        // After more is clicked, index 2 holds the third review, and the button is hidden since
        // all 3 are now listed.
        idleUntil(() -> list.getAdapter().getCount() > 2);
        assertEquals("8.8 · Friendly staff\nThe front desk kept our bags after check-out.", list.getAdapter().getItem(2));
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void aFailedLoadOffersNoFurtherPage() throws Exception {
        // The stub repository fails every getReviews call and does nothing on requestNextPage, so
        // the model never receives a page.
        HcomGuestReviewsModelImpl model = new HcomGuestReviewsModelImpl(1L, new ReviewsRepository() {
            @Override
            public Observable<ReviewsResult> getReviews(long propertyId) {
                return Observable.error(new IOException());
            }

            @Override
            public void requestNextPage() {
            }
        }, new GuestReviewsConverter());
        // Waits until loading has ended; the failed load must then leave hasMore false.
        idleUntil(() -> !model.isLoading());
        assertFalse(model.hasMore());
    }
}
