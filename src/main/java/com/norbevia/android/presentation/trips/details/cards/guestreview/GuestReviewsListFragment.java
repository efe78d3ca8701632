/*
 * Base list fragment that loads one hotel's guest reviews and leaves their rendering to
 * subclasses. onCreate reads the hotel details and tracking data from the arguments, and
 * onCreateView wires up the list and the empty-message view. onResume subscribes to the interactor
 * for the hotel id, sending each result to the subclass's onReviewsLoaded and each error to
 * logError. Subclasses call handleReviews, which filters the result by source and then either
 * attaches their adapter once or shows the empty message. While the list has an adapter, onResume
 * does not reload, and the subscription is disposed when the view is destroyed.
 */
package com.norbevia.android.presentation.trips.details.cards.guestreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.norbevia.android.R;
import com.norbevia.android.logic.api.propertycontent.model.GuestReview;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewGroups;
import com.norbevia.android.logic.api.propertycontent.model.Id;
import com.norbevia.android.logic.api.propertycontent.model.ReviewData;
import com.norbevia.android.logic.api.propertycontent.model.ReviewsResult;
import app.core.base.logic.review.GuestReviewsInteractor;
import app.core.base.presentation.pdp.common.model.PdpViewDto;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;
import com.norbevia.android.presentation.trips.common.fragment.TripsBaseFragment;
import com.norbevia.android.util.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.util.List;

import javax.inject.Inject;

public abstract class GuestReviewsListFragment extends TripsBaseFragment {

    /**
     * Set in onCreateView; hasAdapter, showReviewList and getListView all read it, so they need
     * the view to exist.
     */
    private ListView listView;
    /**
     * Read from the arguments in onCreate; onResume takes the hotel id from it, so the fragment
     * needs this argument before it resumes.
     */
    private PdpViewDto hotelDetails;
    private TextView noReviewText;
    /**
     * Holds the one live reviews subscription; onResume replaces it and onDestroyView clears it.
     */
    private Disposable reviewsDisposable;

    /**
     * Supplies the reviews stream and, through reset, the request for the next page.
     */
    @Inject
    GuestReviewsInteractor guestReviewRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments != null) {
            AboutHotelData omnitureData = (AboutHotelData) arguments.getSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey());
            setViewDto(omnitureData);
            hotelDetails = (PdpViewDto) arguments.getSerializable(ExtraKey.VIEW_DTO.getKey());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdp_guest_review_list_fragment, container, false);

        listView = (ListView)view.findViewById(R.id.list);
        listView.setOnItemClickListener((parent, view1, position, id) -> onReviewClicked((ListView) parent, view1, position, id));

        noReviewText = (TextView)view.findViewById(R.id.pdp_guest_review_no_review_text);
        noReviewText.setText(getEmptyMessage());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setClipToPadding(false);
        listView.setDividerHeight(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is only set once a result has content. A filled list therefore skips the
        // reload after a pause, while an empty or failed result leaves no adapter, so the load
        // repeats on the next resume.
        if (!hasAdapter()) {
            // Drops any earlier subscription so that only one delivers results to the list.
            if (reviewsDisposable != null) {
                reviewsDisposable.dispose();
            }
            // Loading runs on an io thread, and both callbacks run on the main thread, where views
            // may be changed.
            reviewsDisposable = guestReviewRepository.loadReviews(hotelDetails.getHotelId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                     (r) -> onReviewsLoaded(r),
                     (t) -> logError(t)
                );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The stream also brings the later pages, so it lives as long as the list it fills.
        if (reviewsDisposable != null) {
            reviewsDisposable.dispose();
            reviewsDisposable = null;
        }
    }

    private void logError(Throwable t) {
        Timber.e(t, t.toString());
        // A failed load shows the no-review message instead of a blank page.
        if (ValidationUtils.isValid(getActivity())) {
            showNoReviewText();
        }
    }

    /**
     * The activity check keeps results that arrive after detaching from touching views. A
     * non-empty filtered list attaches the adapter; an empty one shows the message.
     */
    protected void handleReviews(final ReviewsResult reviews, final boolean tripAdvisor) {
        if (ValidationUtils.isValid(getActivity())) {
            List<GuestReview> filteredReviews = filterReviews(reviews, tripAdvisor);
            if (ValidationUtils.isValid(filteredReviews)) {
                showReviewList();
            } else {
                showNoReviewText();
            }
        }
    }

    // Keeps only the reviews coming from the requested source (TripAdvisor or internal).
    protected List<GuestReview> filterReviews(final ReviewsResult reviews, final boolean tripAdvisor) {
        // Wraps the single result in a stream and walks it down to its guest review list; single()
        // takes that one list, which is then filtered review by review.
        return Stream.<GuestReview>of(Stream.of(new ReviewsResult[]{reviews})
                    .map((Function<ReviewsResult, ReviewData>) ReviewsResult::getReviewData)
                    .map((Function<ReviewData, GuestReviewGroups>) ReviewData::getGuestReviewGroups)
                    .map((Function<GuestReviewGroups, List>) GuestReviewGroups::getGuestReviews).single())
                    .filter((Predicate<GuestReview>) (review) -> {
                        return GuestReviewsListFragment.matchesSource(tripAdvisor, review);
                    }).toList();
    }

    /**
     * Passes a review when "its id equals TRIP_ADVISOR" matches the flag. For example, with the
     * flag false a TRIP_ADVISOR review gives true == false, so it is dropped, and every other
     * review is kept.
     */
    private static boolean matchesSource(boolean tripAdvisor, GuestReview review) {
        return review.getId().equals(Id.TRIP_ADVISOR) == tripAdvisor;
    }

    /**
     * Asks the interactor for the next page; the internal list calls this whenever its paging
     * presenter reports a data change.
     */
    protected void reset() {
        guestReviewRepository.loadNextPage();
    }

    /**
     * Called on a failed load, on an empty filtered result, and by subclasses when they find
     * nothing to bind.
     */
    protected void showNoReviewText() {
        noReviewText.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter is created only while none is set, so later results reuse the one already on the
     * list.
     */
    private void showReviewList() {
        if (!hasAdapter()) {
            listView.setAdapter(createAdapter());
        }
    }

    public ListView getListView() {
        return listView;
    }

    private boolean hasAdapter() {
        return listView.getAdapter() != null;
    }

    /**
     * Called by showReviewList whenever the list has no adapter and the filtered result is not
     * empty.
     */
    protected abstract BaseAdapter createAdapter();

    /**
     * Runs on the main thread for each emission; both implementations here start by calling
     * handleReviews.
     */
    protected abstract void onReviewsLoaded(ReviewsResult reviews);

    protected abstract String getEmptyMessage();

    public abstract int getReviewCount();

    /**
     * Returning false selects the non-TripAdvisor reviews in filterReviews; the TripAdvisor list
     * overrides this with true.
     */
    public boolean isTripAdvisorSource() {
        return false;
    }

    protected PdpViewDto getHotelDetails() {
        return hotelDetails;
    }

    /**
     * The position includes the list's header rows, so implementations subtract them before
     * indexing their adapter.
     */
    public abstract void onReviewClicked(final ListView parent, final View view, final int position, final long id);

}
