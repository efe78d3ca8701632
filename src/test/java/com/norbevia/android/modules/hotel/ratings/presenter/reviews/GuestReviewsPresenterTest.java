/*
 * Builds a tablet guest reviews fragment for a hotel with 3 reviews in total, then feeds a
 * presenter pages by hand: two reviews, a failed load, then one more review. After each page it
 * checks the page count, the adapter's items and whether the list keeps its load-more footer. page
 * builds a successful result holding one group with the given subjects.
 */
package com.norbevia.android.modules.hotel.ratings.presenter.reviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.RoomRates;
import com.norbevia.android.modules.tablet.hotel.details.presenter.fragment.TabletHotelDetailsGuestReviewsFragment;
import com.norbevia.common.model.common.response.ViewType;
import com.norbevia.common.model.details.HotelSummary;
import com.norbevia.common.model.review.GuestReviewGroup;
import com.norbevia.common.model.review.GuestReviewGroups;
import com.norbevia.common.model.review.GuestReviewItem;
import com.norbevia.common.model.review.GuestReviewRemoteResult;
import com.norbevia.common.model.review.GuestReviewResult;
import com.norbevia.logic.modules.review.service.GuestReviewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page of reviews goes to the list; the load-more footer stays while the hotel has more
 * reviews than are shown (and after a failed load, for another try), and goes once all are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestReviewsPresenterTest {

    @Test
    public void pagesFillTheListUntilTheHotelsReviewsAreAllShown() {
        HotelSummary summary = new HotelSummary();
        summary.setGuestRatingValue(8.6);
        // The total of 3 decides when the footer goes: it stays while fewer reviews than that are
        // shown.
        summary.setReviewsTotalCount(3);
        RoomRates rates = new RoomRates();
        rates.setHotelSummary(summary);
        HotelDetailsRemoteResult details = new HotelDetailsRemoteResult();
        details.setHotelId(118923L);
        details.setRoomRates(rates);
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(details);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabletHotelDetailsGuestReviewsFragment tab = new TabletHotelDetailsGuestReviewsFragment(context);
        // The fragment is added, the transaction run and the looper idled, so its view holder and
        // list exist before the presenter touches them.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        // The presenter is made here rather than taken from the fragment, and no load is started;
        // onPageLoaded is called directly instead.
        GuestReviewsPresenter presenter = new GuestReviewsPresenter(tab, new GuestReviewService());

        // 2 of 3 reviews are shown, so one page is counted and the footer stays.
        presenter.onPageLoaded(page("Great view", "Quiet room"));
        assertEquals(1, presenter.getPageCount());
        assertEquals(2, tab.getAdapter().getCount());
        assertEquals(1, tab.getViewHolder().reviewsList.getFooterViewsCount());

        // A null page, as on a failed load, adds no page and keeps the footer for another try.
        presenter.onPageLoaded(null);
        assertEquals(1, presenter.getPageCount());
        assertEquals(1, tab.getViewHolder().reviewsList.getFooterViewsCount());

        // 2 + 1 = 3 reviews shown equals the total, so the footer is removed and the new review is
        // appended after the first two.
        presenter.onPageLoaded(page("Friendly staff"));
        assertEquals(2, presenter.getPageCount());
        assertEquals(3, tab.getAdapter().getCount());
        assertEquals("Friendly staff", tab.getAdapter().getItem(2).getSubject());
        assertEquals(0, tab.getViewHolder().reviewsList.getFooterViewsCount());
    }

    /**
     * Each review gets rating 8.0, and the result's view type is SUCCESS.
     */
    private static GuestReviewResult page(String... subjects) {
        List<GuestReviewItem> reviews = new ArrayList<GuestReviewItem>();
        for (String subject : subjects) {
            GuestReviewItem review = new GuestReviewItem();
            review.setSubject(subject);
            review.setRating(8.0);
            reviews.add(review);
        }
        GuestReviewGroup group = new GuestReviewGroup();
        group.setReviews(reviews);
        List<GuestReviewGroup> groupList = new ArrayList<GuestReviewGroup>();
        groupList.add(group);
        GuestReviewGroups groups = new GuestReviewGroups();
        groups.setGuestReviews(groupList);
        GuestReviewRemoteResult remote = new GuestReviewRemoteResult();
        remote.setGuestReviewGroups(groups);
        GuestReviewResult result = new GuestReviewResult();
        result.setResult(remote);
        result.setViewType(ViewType.SUCCESS);
        return result;
    }
}
