/*
 * Turns the reviews service's answers into the app's review model, one page per request. One
 * subject of page numbers feeds every stream that loadReviews returns: the stream starts with page
 * 1, and each loadNextPage pushes the next number, which is fetched on the io scheduler. The page
 * counter is shared, so a call to loadReviews resets it to 1 for every caller. getReviews and
 * requestNextPage are the repository's names for these same two calls.
 */
package app.core.base.logic.review;

import com.norbevia.android.logic.api.propertycontent.model.GuestReview;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewGroups;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewOverview;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewPagination;
import com.norbevia.android.logic.api.propertycontent.model.Id;
import com.norbevia.android.logic.api.propertycontent.model.ReviewData;
import com.norbevia.android.logic.api.propertycontent.model.ReviewsResult;
import com.norbevia.android.logic.api.propertycontent.model.ReviewsServiceError;
import com.norbevia.android.logic.reviews.ReviewsRepository;
import com.norbevia.common.model.common.response.ViewType;
import com.norbevia.common.model.review.GuestReviewGroup;
import com.norbevia.common.model.review.GuestReviewParams;
import com.norbevia.common.model.review.GuestReviewResult;
import com.norbevia.logic.modules.review.service.GuestReviewService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * A hotel's guest reviews, page by page, from the reviews service. loadReviews gives the stream of
 * the hotel's pages (the first at once), and each loadNextPage call adds the page after the last one
 * asked for. A page the service can't give ends the stream with a ReviewsServiceError.
 */
public class GuestReviewsInteractor implements ReviewsRepository {

    private final GuestReviewService service;
    /**
     * Multicasts page numbers to the streams subscribed at that moment. A number pushed while
     * nothing is subscribed is lost, though the page counter still advances, so loadNextPage only
     * works after a subscription to loadReviews.
     */
    private final PublishSubject<Integer> pageRequests = PublishSubject.create();
    /**
     * The last page number asked for. loadReviews sets it to 1 and each loadNextPage raises it
     * before pushing, so the first call asks for page 2.
     */
    private int page;

    public GuestReviewsInteractor() {
        // Uses a newly built reviews service; the other constructor takes a given one.
        this(new GuestReviewService());
    }

    public GuestReviewsInteractor(GuestReviewService service) {
        this.service = service;
    }

    public Observable<ReviewsResult> loadReviews(final Long hotelId) {
        page = 1;
        // concatMap starts a fetch only after the previous one ends, so pages arrive in the order
        // asked even though each runs on the io scheduler. Any exception thrown by load ends the
        // stream, and later page requests then go unanswered.
        return pageRequests.startWith(page).concatMap(requested -> Observable.fromCallable(() -> load(hotelId, requested))
                .subscribeOn(Schedulers.io()));
    }

    public void loadNextPage() {
        pageRequests.onNext(++page);
    }

    @Override
    public Observable<ReviewsResult> getReviews(long propertyId) {
        return loadReviews(propertyId);
    }

    @Override
    public void requestNextPage() {
        loadNextPage();
    }

    private ReviewsResult load(Long hotelId, int requested) throws Exception {
        GuestReviewParams params = new GuestReviewParams();
        params.setHotelId(hotelId);
        params.setPage(requested);
        GuestReviewResult result = service.getGuestReviews(params);
        // Any one of these checks marks the answer as unusable, and the error thrown then carries
        // an empty result.
        if (result.hasError() || result.getResult() == null || result.getViewType() != ViewType.SUCCESS) {
            throw new ReviewsServiceError(new ReviewsResult());
        }
        GuestReviewGroups groups = new GuestReviewGroups();
        com.norbevia.common.model.review.GuestReviewGroups remote = result.getResult().getGuestReviewGroups();
        List<GuestReview> guestReviews = new ArrayList<>();
        // When the answer has no groups, the result still holds an empty review list, and neither
        // an overview nor a pagination is set on it.
        if (remote != null) {
            if (remote.getGuestReviews() != null) {
                for (GuestReviewGroup remoteGroup : remote.getGuestReviews()) {
                    GuestReview group = new GuestReview();
                    // Maps the id by constant name, so a remote id whose name Id lacks makes
                    // valueOf throw and ends the stream. A missing id becomes OTHER.
                    group.setId(remoteGroup.getId() == null ? Id.OTHER : Id.valueOf(remoteGroup.getId().name()));
                    group.setReviews(remoteGroup.getReviews());
                    // Counts only the reviews in this page's group, and 0 when the list is null; a
                    // group with 3 reviews gives 3.
                    group.setTotalCount(remoteGroup.getReviews() == null ? 0 : remoteGroup.getReviews().size());
                    guestReviews.add(group);
                }
            }
            groups.setGuestReviewOverview(overview(remote.getGuestReviewOverview()));
            // Pagination is copied only when the service sent one, with page and nextPage taken as
            // given.
            if (remote.getGuestReviewPagination() != null) {
                GuestReviewPagination pagination = new GuestReviewPagination();
                pagination.setPage(remote.getGuestReviewPagination().getPage());
                pagination.setNextPage(remote.getGuestReviewPagination().getNextPage());
                groups.setGuestReviewPagination(pagination);
            }
        }
        groups.setGuestReviews(guestReviews);
        ReviewData data = new ReviewData();
        data.setGuestReviewGroups(groups);
        ReviewsResult reviews = new ReviewsResult();
        reviews.setReviewData(data);
        return reviews;
    }

    /** The service's overview, its scores as numbers beside their text; null without one. */
    private static GuestReviewOverview overview(com.norbevia.common.model.review.GuestReviewOverview remote) {
        if (remote == null) {
            return null;
        }
        GuestReviewOverview overview = new GuestReviewOverview();
        overview.setTotalCount(remote.getTotalCount());
        overview.setQualitativeBadgeText(remote.getQualitativeBadgeText());
        overview.setOverall(score(remote.getOverall()));
        overview.setFormattedOverall(remote.getOverall());
        overview.setCleanliness(score(remote.getCleanliness()));
        overview.setFormattedCleanliness(remote.getCleanliness());
        overview.setHotelCondition(score(remote.getHotelCondition()));
        overview.setFormattedHotelCondition(remote.getHotelCondition());
        overview.setHotelService(score(remote.getHotelService()));
        overview.setFormattedHotelService(remote.getHotelService());
        overview.setRoomComfort(score(remote.getRoomComfort()));
        overview.setFormattedRoomComfort(remote.getRoomComfort());
        return overview;
    }

    private static Double score(String text) {
        // Double.valueOf parses the service's text: "4.2" becomes 4.2, while the formatted field
        // keeps "4.2". Text that is not a number throws NumberFormatException, which ends the
        // reviews stream.
        return text == null ? null : Double.valueOf(text);
    }
}
