/*
 * Base screen that loads guest reviews for one hotel and shows them in a ListView or as an
 * empty-state message. onCreate takes tracking data and a PdpViewDto from the arguments; onResume,
 * while no adapter is attached, subscribes to reviewsService.loadReviews for that hotel id on the
 * io scheduler and receives results on the main thread. A non-empty result attaches the adapter a
 * subclass builds, while an empty result or an error shows the no-reviews text. Subclasses also
 * supply the empty message and item clicks and can ask for more through refreshReviews; the
 * subscription is disposed with the view.
 */
package com.norbevia.android.presentation.trips.details.subpage.guestreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.propertycontent.model.GuestReview;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewGroups;
import com.norbevia.android.logic.api.propertycontent.model.Id;
import com.norbevia.android.logic.api.propertycontent.model.ReviewData;
import com.norbevia.android.logic.api.propertycontent.model.ReviewsResult;
import com.norbevia.android.presentation.trips.common.fragment.TripsBaseFragment;

import app.core.base.logic.review.GuestReviewsInteractor;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;
import app.core.base.presentation.pdp.common.model.PdpViewDto;
import app.core.base.util.ValidationUtil;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.util.List;

public abstract class GuestReviewsListFragment extends TripsBaseFragment {

    /**
     * Must be set before onResume, which calls loadReviews on it, and before refreshReviews is
     * used.
     */
    GuestReviewsInteractor reviewsService;
    /**
     * Its hotel id is the key passed to loadReviews.
     */
    private PdpViewDto viewDto2;
    private ListView listView;
    private TextView noReviewsText;
    private Disposable reviewsDisposable;

    /**
     * Doubles as the load flag: once a non-empty result has attached an adapter, onResume stops
     * reloading.
     */
    private boolean hasAdapter() {
        return listView.getAdapter() != null;
    }

    private void attachAdapter() {
        if (!hasAdapter()) {
            listView.setAdapter(createAdapter());
        }
    }

    public ListView getListView() {
        return listView;
    }

    protected void refreshReviews() {
        // Returns nothing; the reviews arrive through the subscription opened in onResume.
        reviewsService.loadNextPage();
    }

    protected void showNoReviews() {
        noReviewsText.setVisibility(View.VISIBLE);
    }

    protected void onReviewsLoaded(ReviewsResult reviews) {
        // A result can arrive after the fragment has left its activity, and then nothing is
        // touched. Example: a result holding only TripAdvisor reviews filters down to an empty
        // list and shows the no-reviews text.
        if (ValidationUtil.isNotNull(getActivity())) {
            List<GuestReview> guestReviews = extractGuestReviews(reviews);
            if (ValidationUtil.isNotEmpty(guestReviews)) {
                attachAdapter();
            } else {
                showNoReviews();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle fragmentExtras = getArguments();
        if (fragmentExtras != null) {
            setViewDto((AboutHotelData) fragmentExtras.getSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey()));
            viewDto2 = (PdpViewDto) fragmentExtras.getSerializable(ExtraKey.VIEW_DTO.getKey());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.pdp_guest_review_list_fragment, container, false);
        listView = (ListView) layout.findViewById(R.id.list);
        // The parent is cast back to ListView so subclasses receive the typed list.
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick((ListView) parent, view, position, id));

        noReviewsText = (TextView) layout.findViewById(R.id.pdp_guest_review_no_review_text);
        // The text is set here, but in this class only showNoReviews changes its visibility.
        noReviewsText.setText(getEmptyMessage());
        return layout;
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

    @Override
    public void onResume() {
        super.onResume();
        if (!hasAdapter()) {
            // An empty result leaves no adapter, so each resume loads again; the previous
            // subscription is disposed first so only one feeds the list.
            if (reviewsDisposable != null) {
                reviewsDisposable.dispose();
            }
            // Success goes to onReviewsLoaded and failure to onLoadError, which logs it and shows
            // the empty state.
            reviewsDisposable = reviewsService.loadReviews(viewDto2.getHotelId())
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe((Consumer<ReviewsResult>) this::onReviewsLoaded,
                                  (Consumer<Throwable>) e -> onLoadError(e));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setClipToPadding(false);
        listView.setDividerHeight(0);
    }

    public abstract void onItemClick(ListView parent, View view, int position, long id);

    private void onLoadError(Throwable e) {
        Timber.e(e, e.toString());
        if (ValidationUtil.isNotNull(getActivity())) {
            showNoReviews();
        }
    }

    // Collects all guest reviews of the result, leaving out the TripAdvisor ones
    protected List<GuestReview> extractGuestReviews(ReviewsResult reviewsResult) {
        // The one-element stream only chains the getters from result to review list; single()
        // unwraps that list, which is then streamed again and filtered into a new list.
        return Stream.<GuestReview>of(Stream.of(new ReviewsResult[]{reviewsResult})
                .map((Function<ReviewsResult, ReviewData>) ReviewsResult::getReviewData)
                .map((Function<ReviewData, GuestReviewGroups>) ReviewData::getGuestReviewGroups)
                .map((Function<GuestReviewGroups, List>) GuestReviewGroups::getGuestReviews)
                .single())
                .filter((Predicate<GuestReview>) s -> !s.getId().equals(Id.TRIP_ADVISOR))
                .toList();
    }

    protected abstract BaseAdapter createAdapter();

    protected abstract String getEmptyMessage();

}
