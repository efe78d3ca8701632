/*
 * Abstract list fragment showing guest reviews for one hotel. onCreate reads the
 * HotelDetailsContext from the arguments. Each resume requests page 1 through a GuestReviewRequest
 * built from the hotel id and page, after the prepareRequest hook. The result reaches showReviews
 * through a_, which sets an adapter from createAdapter when reviews exist, or reveals the
 * no-review text otherwise. Subclasses supply that text, a list layout id and the adapter.
 */
package com.norbevia.android.modules.hotel.details.card.guestreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseListFragment;
import com.norbevia.android.modules.hotel.details.card.guestreview.request.GuestReviewRequest;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.review.model.GuestReviewParams;
import com.norbevia.android.modules.review.model.GuestReviewResult;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.octo.android.robospice.c.b.e;
import com.octo.android.robospice.e.a.c;

public abstract class GuestReviewsListFragment extends HcomBaseListFragment implements c {

    private TextView noReviewTextView;
    private HotelDetailsContext hotelDetailsContext;


    @Override
    public void a_(final Object result) {
        // The incoming object is cast to GuestReviewResult; any other type fails with
        // ClassCastException.
        showReviews((GuestReviewResult) result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one the sender used; with no arguments the field stays null.
            hotelDetailsContext = (HotelDetailsContext) arguments.getSerializable(".extraHotelDetailsContext");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pdp_guest_review_list_fragment, container, false);
        noReviewTextView = (TextView) v.findViewById(R.id.pdp_guest_review_no_review_text);
        noReviewTextView.setText(getNoReviewText());
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An 80dp bottom padding with clipToPadding off lets the last rows scroll up past the
        // bottom edge while rows still draw into the padded area. A divider height of 0 removes
        // row dividers.
        getListView().setPadding(0,0,0, DeviceUtils.dpToPx(getActivity(), 80));
        getListView().setClipToPadding(false);
        getListView().setDividerHeight(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page is requested on every resume, but showReviews only sets an adapter while
        // none exists, so a list already shown is not replaced.
        loadPage(1);
    }

    @Override
    public void onPause() {
        getSpiceManager().e();
        super.onPause();
    }

    /**
     * Builds the review parameters for the given page and executes the request.
     *
     * @param page
     */
    protected void loadPage(final int page) {

        GuestReviewParams params = new GuestReviewParams();
        params.setHotelId(hotelDetailsContext.getHotelDetails().getHotelId());
        params.setPage(page);

        // The hook runs after hotel id and page are set, so an override can change either before
        // the request is built.
        prepareRequest(params);

        GuestReviewRequest request = new GuestReviewRequest(params);
        getSpiceManager().a(request, this);
    }

    public HotelDetailsContext getHotelDetailsContext() {
        return hotelDetailsContext;
    }

    @Override
    public void a(e spiceException) {
        // A failed request shows the no-review message while no reviews are listed yet. It does
        // not go through showReviews, whose overrides track a page view.
        if (getListAdapter() == null && ObjectUtils.isNotEmpty(getActivity())) {
            showNoReviewMessage();
        }
    }

    public void showReviews(final GuestReviewResult response) {

        // Nothing happens once an adapter is set, or when getActivity() fails the isNotEmpty
        // check. A missing response, result, review group or review list at any level shows the
        // no-review text instead.
        if (getListAdapter() == null && ObjectUtils.isNotEmpty(getActivity())) {

            if (!ObjectUtils.isNotEmpty(response) || !ObjectUtils.isNotEmpty(response.getResult())
                            || !ObjectUtils.isNotEmpty(response.getResult().getGuestReviewGroups())
                            || !ObjectUtils.isNotEmpty(response.getResult().getGuestReviewGroups().getGuestReviews())) {

                showNoReviewMessage();
            } else {
                setListAdapter(createAdapter());
            }
        }
    }

    protected void showNoReviewMessage() {
        noReviewTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Hook for subclasses to adjust the request parameters.
     *
     * @param params
     */
    protected void prepareRequest(GuestReviewParams params) {
    }

    protected abstract String getNoReviewText();

    public abstract int getListLayoutId();

    protected abstract BaseAdapter createAdapter();
}
