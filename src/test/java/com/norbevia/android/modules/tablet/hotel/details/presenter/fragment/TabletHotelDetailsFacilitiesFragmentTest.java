/*
 * Checks the tablet facilities tab, which is built from a hotel details context holding two
 * notification lists and one amenity group. The fragment is added to a host activity, its pending
 * transaction is run and the main looper is drained, so its view exists by the time the assertions
 * read it through a FacilitiesViewHolder. A second test checks that the fragment fails when its
 * host activity does not implement the tablet navigator.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.common.model.details.Amenities;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.modules.tablet.hotel.details.view.FacilitiesViewHolder;
import com.norbevia.common.model.details.HotelAmenityItem;
import com.norbevia.common.model.details.HotelDescription;
import com.norbevia.common.model.details.HotelNotifications;
import com.norbevia.common.model.details.HotelNotificationsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The tablet facilities tab lists the know-before-you-go items before the check-in policy's, then
 * the hotel's facility groups.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletHotelDetailsFacilitiesFragmentTest {

    /**
     * Reuses the overview test's host, which implements TabletHotelDetailsNavigator and records
     * each call, so the facilities tab has a navigator host to attach to.
     */
    public static class HostActivity extends TabletHotelDetailsOverviewFragmentTest.HostActivity {
    }

    @Test
    public void showsTheNotificationsInOrderAndTheFacilities() {
        // Each notification list gets exactly one element, so each list adds one line to the
        // notifications container.
        HotelNotificationsItem knowBeforeYouGo = new HotelNotificationsItem();
        knowBeforeYouGo.setListElements(Arrays.asList("No pets"));
        HotelNotificationsItem checkIn = new HotelNotificationsItem();
        checkIn.setListElements(Arrays.asList("Check-in from 3 PM"));
        HotelNotifications notifications = new HotelNotifications();
        notifications.setKnowBeforeYouGo(knowBeforeYouGo);
        notifications.setCheckInPolicy(checkIn);
        HotelDescription description = new HotelDescription();
        description.setNotifications(notifications);
        // Only the general amenity group is filled in; the other groups of Amenities are left
        // unset.
        HotelAmenityItem general = new HotelAmenityItem();
        general.setTitle("General");
        general.setValues(Arrays.asList("Lift", "Bar"));
        Amenities amenities = new Amenities();
        amenities.setGeneral(general);
        HotelDetailsRemoteResult details = new HotelDetailsRemoteResult();
        details.setDescription(description);
        details.setAmenities(amenities);
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(details);
        // setup() takes the activity through create, start and resume, so it can host fragments
        // straight away.
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

        TabletHotelDetailsFacilitiesFragment tab = new TabletHotelDetailsFacilitiesFragment(context);
        // A plain add under android.R.id.content; the fragment needs no tag here.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        // Runs the commit at once, so the fragment attaches and builds its view inside the test
        // rather than on some later looper pass.
        activity.getFragmentManager().executePendingTransactions();
        // Drains work the fragment may post to the main thread while it binds, so the views hold
        // their final state before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The holder looks up the section, container and list views inside the fragment's root
        // view.
        FacilitiesViewHolder views = new FacilitiesViewHolder(tab.getView());

        assertEquals(View.VISIBLE, views.notificationsSection.getVisibility());
        // Two lists with one element each give two children, and the two index checks fix the
        // order: know-before-you-go comes first (child 0) and check-in second (child 1), whatever
        // order the setters ran in.
        assertEquals(2, views.notificationsContainer.getChildCount());
        assertEquals("No pets", ((TextView) views.notificationsContainer.getChildAt(0)).getText().toString());
        assertEquals("Check-in from 3 PM", ((TextView) views.notificationsContainer.getChildAt(1)).getText().toString());
        // With one amenity group set, the facilities adapter holds one entry, one per group rather
        // than one per value, since "Lift" and "Bar" do not count separately.
        assertEquals(1, views.facilitiesList.getAdapter().getCount());
    }

    /**
     * The RuntimeException must come out of the attach, which happens when
     * executePendingTransactions runs the commit below.
     */
    @Test(expected = RuntimeException.class)
    public void refusesAHostThatIsNoNavigator() {
        // A bare Activity does not implement TabletHotelDetailsNavigator, which is the case this
        // test covers.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, new TabletHotelDetailsFacilitiesFragment(new HotelDetailsContext())).commit();
        activity.getFragmentManager().executePendingTransactions();
    }
}
