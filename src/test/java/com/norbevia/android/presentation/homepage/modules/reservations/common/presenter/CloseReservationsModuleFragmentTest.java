/*
 * Robolectric tests of the close reservations base through two subclasses declared here, each
 * added to a real home activity. The upcoming subclass sets the resources and card helper the base
 * reads and builds its event source and detail retriever from the hosting activity. It passes
 * every upcoming list to the base's showReservations. The past subclass also records the error
 * flag its past callback receives. The first test signs in with a session cookie on a per-class
 * server and waits for a card; the second pushes a snapshot into the event source by hand.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.R;
import com.norbevia.android.di.component.ActivityComponent;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.homepage.presenter.reservations.data.ReservationEventSource;
import com.norbevia.android.presentation.homepage.presenter.reservations.data.ReservationsSnapshot;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import app.base.lib.logic.cardmodel.ReservationCardModel;
import app.base.lib.logic.reservation.card.common.model.ReservationCardHelper;
import app.base.lib.ui.home.module.reservation.list.holder.ReservationCardViewHolder;

/**
 * A module on the close reservations base (abstract; nothing in the program extends it, so this
 * test's module shows the upcoming stays) hosted in the home screen: a signed-in user's one stay
 * to come from the start server is its one card, and tapping the card opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseReservationsModuleFragmentTest {

    /**
     * Public, static and with a no-argument constructor, as the fragment manager needs in order to
     * recreate a fragment.
     */
    public static class UpcomingStaysModule extends CloseReservationsModuleFragment {

        public UpcomingStaysModule() {
            // These protected base fields are filled in the constructor, before any lifecycle
            // callback runs. Both message fields point at the same existing string.
            layoutId = R.layout.hp_close_reservations_module;
            cancelReasonRes = R.string.btn_common_ok;
            emptyMessageRes = R.string.btn_common_ok;
            cardPresenter = new ReservationCardHelper();
        }

        @Override
        public void injectDependencies() {
            // The event source and the detail retriever are both built from the hosting home
            // activity.
            eventBus = new ReservationEventSource(getHomePageActivity());
            retriever = ActivityComponent.Companion.create(getHomePageActivity()).reservationDetailsRetriever(getHomePageActivity());
        }

        @Override
        public void onUpcomingReservationsLoaded(List<Reservation> reservations, boolean hasError) {
            // hasError is ignored; every upcoming list is shown with the flag true.
            showReservations(reservations, true);
        }

        /**
         * Left empty; neither test depends on what a tap on the module does.
         */
        @Override
        protected void onReservationsTapped() {
        }

        @Override
        protected ReservationCardPresenter createCardPresenter(ReservationCardViewHolder itemHolder, ReservationCardModel reservationCard,
                                                               ReservationCardHelper cardPresenter) {
            // Wraps the holder, card model and helper in a plain presenter, with no extra
            // behaviour.
            return new ReservationCardPresenter(itemHolder, reservationCard, cardPresenter);
        }
    }

    public static class PastStaysModule extends UpcomingStaysModule {

        /**
         * Starts false; only the past callback below writes it.
         */
        boolean pastError;

        @Override
        public void onPastReservationsLoaded(List<Reservation> reservations, boolean hasError) {
            pastError = hasError;
        }
    }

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

    @After
    public void tearDown() {
        // Signing out and clearing cookies after each test keeps the signed-in state from reaching
        // the other test.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void showsTheUpcomingStayAsACardThatOpensItsDetails() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        // Version 0 makes a plain Netscape-style cookie, and path "/" makes it match every path on
        // the server's host.
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        // The session is initialized after the cookie and handler are in place and before the home
        // activity is built.
        app.userService().getSession().initialize();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        UpcomingStaysModule module = new UpcomingStaysModule();
        // A fresh instance of the subclass, not a module the home screen placed, so the overrides
        // above are the code that runs.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
        ViewGroup cards = module.getView().findViewById(R.id.hp_reservations_list);
        // Polls every 20 ms for up to 15 seconds, leaving as soon as a card exists.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cards.getChildCount() > 0) {
                break;
            }
        }

        assertEquals(1, cards.getChildCount());
        assertEquals("Old Town Suites", ((TextView) cards.getChildAt(0).findViewById(R.id.hp_reservation_card_hotel_name)).getText().toString());
        assertEquals(View.VISIBLE, module.getView().findViewById(R.id.hp_reservations_more).getVisibility());
        // The module holds one presenter for its one card.
        assertEquals(1, module.getModulePresenters().size());

        cards.getChildAt(0).performClick();
        // The details activity is named as a string, so this test needs no reference to its class.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity",
                opened.getComponent().getClassName());
    }

    @Test
    public void tellsThePastStaysTheirOwnLoadFailure() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        PastStaysModule module = new PastStaysModule();
        // No sign-in and no wait for the server: the snapshot below is set by hand.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();

        ((MutableLiveData<ReservationsSnapshot>) module.eventBus.getSnapshots())
                .setValue(new ReservationsSnapshot(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), true, false, false));

        // LiveData.setValue dispatches to active observers before returning, so the past callback
        // has already run. Of the snapshot's three flags only the first is true, and the callback
        // must have received true.
        assertTrue(module.pastError);
    }
}
