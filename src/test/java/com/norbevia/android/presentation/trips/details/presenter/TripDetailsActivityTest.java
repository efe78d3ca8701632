/*
 * Runs the trip details screen end to end against the stub server for a signed-in user. Each test
 * goes through openTrip, which puts a session cookie for the server into the app's cookie store,
 * installs that store as the JVM's cookie handler and initializes the user session before building
 * the activity. The tests then wait for the hero card or presenter data to arrive and check the
 * cards, the about-the-hotel subpage opened from the hotel card's footer, and the error dialog for
 * an unknown trip. Cookies are removed after every test.
 */
package com.norbevia.android.presentation.trips.details.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import androidx.appcompat.app.AlertDialog;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.presentation.trips.details.cards.hotel.listener.HotelCardClickListener;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPage;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.util.function.BooleanSupplier;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * The signed-in user opens one of her trips: the trip details screen asks the reservations server
 * for it, its hero card shows the booked hotel and its room card the booking's two rooms; the hotel
 * card's footer opens the about-the-hotel pages on what the answer tells of the hotel.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDetailsActivityTest {

    /**
     * One stub server for the whole class.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes a free port; the real URL goes into the system property.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so no later class sees a dead address.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Before
    public void initFresco() {
        // The app's Fresco start-up command is outside the build; the image views need it.
        if (!Fresco.hasBeenInitialized()) {
            // Fresco refuses a second initialization in the same process, hence the guard across
            // tests.
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void tearDown() {
        // Empties the cookie store, so one test's session cookie does not carry into the next.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void theTripsHeroCardShowsTheBookedHotel() throws Exception {
        TripDetailsActivity activity = openTrip("OT-88120");
        View hero = activity.getSupportFragmentManager().findFragmentById(R.id.trp_det_hero_card).getView();
        // The hero card stays hidden until the trip details are loaded.
        waitFor(() -> hero.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, hero.getVisibility());
        assertEquals("Old Town Suites", ((TextView) hero.findViewById(R.id.trp_det_hero_hotel_name)).getText().toString());
        assertEquals("Porto, Portugal", ((TextView) hero.findViewById(R.id.trp_det_hero_address)).getText().toString());
        assertEquals("Taxi card", ((TextView) hero.findViewById(R.id.trp_det_hero_taxi_card_button)).getText().toString());
        // The room card is a separate fragment; only its title is checked here.
        View rooms = activity.getSupportFragmentManager().findFragmentById(R.id.trp_det_room_card).getView();
        assertEquals("Your rooms", ((TextView) rooms.findViewById(R.id.trp_det_room_card_title)).getText().toString());
    }

    @Test
    public void theHotelCardsFooterOpensTheAboutHotelPagesOnTheHotelsFacts() throws Exception {
        TripDetailsActivity activity = openTrip("OT-88120");
        // The footer action builds the subpage from the presenter's about-hotel data, so the test
        // waits until that data is set.
        waitFor(() -> activity.getPresenter().getAboutHotelViewDto() != null);

        // The listener is called directly instead of clicking the footer view, with the activity
        // and two nulls; the null view argument is enough on this path.
        new HotelCardClickListener(activity, null, null).onActionClick(null);

        Intent subpage = shadowOf(activity).getNextStartedActivity();
        // An extra tells the subpage activity which page to show.
        assertEquals(TripSubPage.ABOUT_THIS_HOTEL, subpage.getSerializableExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey()));
        TripSubPageActivity about = Robolectric.buildActivity(TripSubPageActivity.class, subpage).setup().get();
        // Idling lets the pager create its child pages before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment pager = about.getSupportFragmentManager().findFragmentById(R.id.trp_p_subpage_fragment_container);
        // The pager's first child fragment is the key facts page.
        View keyFacts = pager.getChildFragmentManager().getFragments().get(0).getView();
        LinearLayout fact = (LinearLayout) ((LinearLayout) keyFacts.findViewById(R.id.trp_about_this_hotel_paragraph_holder)).getChildAt(0);
        // The first paragraph is titled with the hotel's name.
        assertEquals("Old Town Suites", ((TextView) fact.findViewById(R.id.trp_about_this_paragraph_title_tv)).getText().toString());
        LinearLayout rows = fact.findViewById(R.id.trp_about_this_paragraph_holder);
        // Its first row is the hotel's city and country from the server's answer.
        assertEquals("Porto, Portugal", ((TextView) rows.getChildAt(0)).getText().toString());
    }

    @Test
    public void aTripTheServerDoesNotKnowEndsInTheErrorDialogWhoseOkClosesTheScreen() throws Exception {
        // A confirmation number the stub server has no trip for.
        TripDetailsActivity activity = openTrip("XX-00000");
        // The error comes back asynchronously, so the test waits until the dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers what the OK click posted, which finishes the screen.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    /**
     * The signed-in user (the start server's Alice) opens her trip of that confirmation number.
     */
    private static TripDetailsActivity openTrip(String confirmationNumber) throws Exception {
        // The cookie goes to the app's own cookie manager, which the app component shares.
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        // Path "/" sends the cookie with every request to the server.
        session.setPath("/");
        // Version 0 makes it a Netscape-style cookie, sent as a plain name=value pair.
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // Installs the app's cookie manager as the JVM's default handler, which java.net URL
        // connections consult for cookies.
        CookieHandler.setDefault(app.cookieManager());
        // Initializes the user session only once the cookie is in place.
        app.userService().getSession().initialize();

        ReservationDetails trip = new ReservationDetails();
        trip.setConfirmationNo(confirmationNumber);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailsActivity.class)
                .putExtra(ExtraKey.TRIP_DETAILS_MODEL.getKey(), trip);
        // setup() runs the activity through create, start and resume; the trip request starts from
        // there.
        return Robolectric.buildActivity(TripDetailsActivity.class, intent).setup().get();
    }

    /**
     * The same bounded wait as in the list screen tests: 20 ms steps for up to 15 s, idling the
     * main looper first; on timeout it returns quietly and lets the next assertion fail.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
    }
}
