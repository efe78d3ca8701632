/*
 * Checks that the review service calls the guest reviews URL and returns the answer's groups
 * reordered.
 */
package com.norbevia.logic.modules.review.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norbevia.common.model.review.GuestReviewGroupId;
import com.norbevia.common.model.review.GuestReviewParams;
import com.norbevia.common.model.review.GuestReviewResult;
import com.norbevia.logic.common.remote.FakeServer;

import org.junit.After;
import org.junit.Test;

/** A hotel's reviews come back grouped, the groups in their fixed order. */
public class GuestReviewServiceTest {

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    @Test
    public void reviewGroupsAreSorted() throws Exception {
        // The answer lists OTHER before SAME_LOCALE, and the test expects SAME_LOCALE first
        // afterwards, so the order comes from the service and not from the JSON.
        FakeServer server = FakeServer.install("{\"viewType\":\"SUCCESS\",\"result\":{\"guestReviewGroups\":{\"guestReviews\":"
                + "[{\"id\":\"OTHER\"},{\"id\":\"SAME_LOCALE\"}]}}}");
        GuestReviewParams params = new GuestReviewParams();
        params.setHotelId(7L);

        GuestReviewResult result = new GuestReviewService().getGuestReviews(params);

        // http rather than https: the expected URL is built from the plain base template.
        assertEquals("http://www.test/guest_reviews_url", server.url);
        assertFalse(result.hasError());
        assertEquals(GuestReviewGroupId.SAME_LOCALE,
                result.getResult().getGuestReviewGroups().getGuestReviews().get(0).getId());
    }
}
