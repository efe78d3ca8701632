/*
 * Shows a hotel's overview tab: HTML description, featured review, guest rating and a short row of
 * photos, plus buttons for the headline, gallery, rating, map and reviews. The containing activity
 * must implement TabletHotelDetailsNavigator. onAttach stores it and onCreateView hands it to each
 * click listener, so navigation goes back to the activity. onCreateView fills the views from the
 * shared HotelDetailsContext through populateOverview, then adds the photo views and a layout
 * listener that keeps the page at the top; onDestroyView undoes both. Page tracking runs on each
 * show and resume, and the deep-link flag is passed as true at most once.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.common.model.details.HotelPhoto;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.hotel.common.analytics.SiteCatalystTracker;
import com.norbevia.android.modules.tablet.common.listener.NoOpTouchListener;
import com.norbevia.android.modules.tablet.hotel.details.views.OverviewViewHolder;
import com.norbevia.android.modules.tablet.hotel.details.presenter.adapter.OverviewPhotoAdapter;
import com.norbevia.android.modules.tablet.hotel.details.presenter.navigation.TabletHotelDetailsNavigator;
import com.norbevia.android.modules.tablet.hotel.details.presenter.listener.GalleryClickListener;
import com.norbevia.android.modules.tablet.hotel.details.presenter.listener.HeadlineClickListener;
import com.norbevia.android.modules.tablet.hotel.details.presenter.listener.MapClickListener;
import com.norbevia.android.modules.tablet.hotel.details.presenter.listener.PhotoItemClickListener;
import com.norbevia.android.modules.tablet.hotel.details.presenter.listener.RatingClickListener;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

public class TabletHotelDetailsOverviewFragment extends Fragment {

    /**
     * Charset given to the WebView along with the overview HTML.
     */
    private static final String HTML_ENCODING = "utf-8";

    private TabletHotelDetailsNavigator listener;
    private HotelDetailsContext hotelContext;
    private OverviewViewHolder overviewViews;
    private File photoDirectory;
    /**
     * Reread from the intent extras on every show.
     */
    private boolean fromDeeplink;
    /**
     * Set after the first tracking call and never reset, so only the first tracked show can carry
     * the deep-link flag.
     */
    private boolean pageTracked;
    private ViewTreeObserver.OnGlobalLayoutListener scrollTopListener;

    public TabletHotelDetailsOverviewFragment(HotelDetailsContext newHotelContext, File newPhotoDirectory) {
        hotelContext = newHotelContext;
        photoDirectory = newPhotoDirectory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach rather than later, when a click listener would first use the navigator.
        if (activity instanceof TabletHotelDetailsNavigator) {
            listener = (TabletHotelDetailsNavigator) activity;
        } else {
            throw new RuntimeException("The containing activity should implement " + TabletHotelDetailsNavigator.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_hot_det_p_overview_fragment_layout, null);

        HotelDetailsRemoteResult hotelDetails = hotelContext.getHotelDetails();
        // The gallery block is hidden when there are no details or no photos; the photo row below
        // checks the list again before building anything.
        if (ObjectUtils.isEmpty(hotelDetails) || ObjectUtils.isEmpty(hotelDetails.getPhotos())) {
            view.findViewById(R.id.tab_hot_det_p_overview_gallery_container).setVisibility(View.GONE);
        }

        overviewViews = new OverviewViewHolder(view);

        populateOverview(overviewViews, hotelContext);

        final HeadlineClickListener headlineClickListener = new HeadlineClickListener(listener);

        // Listeners are attached after populateOverview. Review buttons it disabled because there
        // is no featured review stay disabled, since setClickable does not re-enable them.
        overviewViews.headline.setOnClickListener(headlineClickListener);
        overviewViews.galleryButton.setOnClickListener(new GalleryClickListener(listener));
        overviewViews.ratingView.setClickable(true);
        overviewViews.ratingView.setOnClickListener(new RatingClickListener(listener));
        overviewViews.overviewWebView.setOnTouchListener(new NoOpTouchListener());
        overviewViews.mapButton.setOnClickListener(new MapClickListener(listener));
        overviewViews.readReviewsButton.setClickable(true);
        overviewViews.readReviewsButton.setOnClickListener(new RatingClickListener(listener));

        final List<HotelPhoto> photos = hotelContext.getHotelDetails().getPhotos();
        if (ObjectUtils.isNotEmpty(photos)) {
            final int listSize = getResources().getInteger(R.integer.tab_hot_det_overview_photo_list_size);
            // The row is capped by an integer resource. With 12 photos and a cap of 5, subList(0,
            // 5) keeps the first five; with 3 photos, all three are kept. subList is a view over
            // the context's list, not a copy.
            List<HotelPhoto> shortPhotos = photos.subList(0, photos.size() <= listSize ? photos.size() : listSize);
            OverviewPhotoAdapter photoAdapter = new OverviewPhotoAdapter(getActivity(), shortPhotos);

            photoAdapter.setPhotoDirectory(photoDirectory);
            photoAdapter.setListener(new PhotoItemClickListener(hotelContext, getActivity(), photoDirectory));

            // Each adapter view is built with no recycled view and no parent and added straight to
            // the container, so every photo in the capped list becomes a child at once.
            for (int i = 0, length = photoAdapter.getCount(); i < length; i++) {
                overviewViews.photoContainer.addView(photoAdapter.getView(i, null, null));
            }
        }

        // keep the view scrolled to the top after each layout pass
        final View root = view;
        scrollTopListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.scrollTo(0, 0);
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(scrollTopListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        overviewViews.photoContainer.removeAllViews();
        if (getView() != null && scrollTopListener != null) {
            // getView still returns the view here because super.onDestroyView has not run yet. The
            // listener must come off the same view's observer it was added to.
            getView().getViewTreeObserver().removeGlobalOnLayoutListener(scrollTopListener);
        }
        scrollTopListener = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reuses the show path, so a resume counts as a show for tracking.
        onHiddenChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Bundle extras = getActivity().getIntent().getExtras();
            // A missing extras bundle or key counts as not coming from a deep link.
            fromDeeplink = extras != null && extras.getBoolean(IntentExtraKey.FROM_DEEPLINK.getValue(), false);
            // Opened from a deep link, the first show sends true, and later shows and resumes send
            // false because pageTracked is already set. Opened any other way, every call sends
            // false.
            SiteCatalystTracker.trackPage(SiteCatalystPagename.TABLET_HOTEL_DETAILS_OVERVIEW, hotelContext, fromDeeplink && !pageTracked);
            pageTracked = true;
        }
    }

    private void populateOverview(OverviewViewHolder overviewViews, HotelDetailsContext hotelContext) {
        final HotelDetailsRemoteResult hotelDetails = hotelContext.getHotelDetails();

        if (ObjectUtils.isNotEmpty(hotelDetails.getDescription().getOverview())) {
            // The HTML is loaded with no base URL or history URL, as text/html in utf-8; an empty
            // overview leaves the WebView untouched.
            overviewViews.overviewWebView.loadDataWithBaseURL(null, hotelDetails.getDescription().getOverview(), "text/html", HTML_ENCODING, null);
        }

        // Without a featured review, both review buttons are disabled. With one, only an empty
        // title is hidden, while reviewer and summary are always set.
        if (hotelDetails.getFeaturedReview() != null) {
            if (ObjectUtils.isNotEmpty(hotelDetails.getFeaturedReview().getTitle())) {
                overviewViews.featuredReviewTitle.setText(hotelDetails.getFeaturedReview().getTitle());
            } else {
                overviewViews.featuredReviewTitle.setVisibility(View.GONE);
            }
            overviewViews.featuredReviewer.setText(hotelDetails.getFeaturedReview().getReviewedBy());
            overviewViews.featuredReviewSummary.setText(hotelDetails.getFeaturedReview().getSummary());
        } else {
            overviewViews.featuredReviewButton.setEnabled(false);
            overviewViews.readReviewsButton.setEnabled(false);
        }
        // The rating shows exactly one fraction digit in the default locale: 4.56 becomes 4.6 in
        // an English locale, 4 becomes 4.0, and a null rating shows as 0.0.
        final NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);
        overviewViews.ratingText.setText(numberFormat.format(hotelDetails.getRoomRates().getHotelSummary().getGuestRatingValue() != null ? hotelDetails
                .getRoomRates().getHotelSummary().getGuestRatingValue().doubleValue() : 0.0));
        overviewViews.reviewCountText.setText(String.valueOf(hotelDetails.getRoomRates().getHotelSummary().getReviewsTotalCount()));
        // The rating view responds only when there is at least one review.
        overviewViews.ratingView.setEnabled(hotelDetails.getRoomRates().getHotelSummary().getReviewsTotalCount() > 0);
    }

}
