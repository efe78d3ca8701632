/*
 * Shows the tablet guest-review card: once the hotel details context is set, it asks for the first
 * page of the hotel's reviews and, on success, stores the response and rebinds the card. Binding
 * fills a review list container and an overview headline, count and verified-reviews line from
 * that response. The card keeps only its base binding until a response arrives, and failed
 * requests leave it that way. Binding casts the view holder to the tablet holder, which
 * onCreateView installs.
 */
package com.norbevia.android.modules.hotel.details.card.guestreview.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.utils.ObjectUtils;
import com.norbevia.android.modules.common.listener.ViewClickListener;
import com.norbevia.android.modules.hotel.details.card.guestreview.PropertyDetailsGuestReviewCard;
import com.norbevia.android.modules.hotel.details.card.guestreview.request.GuestReviewRequest;
import com.norbevia.android.modules.hotel.details.card.guestreview.tablet.view.TabletGuestReviewHolder;
import com.norbevia.android.modules.hotel.details.card.guestreview.tablet.view.TabletReviewsBinder;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.review.model.GuestReviewOverview;
import com.norbevia.android.modules.review.model.GuestReviewParams;
import com.norbevia.android.modules.review.model.GuestReviewResult;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class PropertyDetailsTabletGuestReviewCard extends PropertyDetailsGuestReviewCard implements RequestListener {

    /**
     * Last successful response; null until a request succeeds, and bindReviewCard skips the review
     * and overview parts while it or its nested result or groups are null.
     */
    private GuestReviewResult guestReviewResult;

    @Override
    public void onRequestSuccess(Object result) {
        // The cast relies on the request sent in fetchGuestReviews producing a GuestReviewResult;
        // storing it also triggers a rebind.
        setGuestReviewResult((GuestReviewResult) result);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void fetchGuestReviews() {

        GuestReviewParams guestReviewParams = new GuestReviewParams();
        // Always asks for page 1 of this hotel's reviews; this card is the listener for the
        // outcome.
        guestReviewParams.setHotelId(getHotelDetailsContext().getHotelDetails().getHotelId());
        guestReviewParams.setPage(1);
        GuestReviewRequest guestReviewRequest = new GuestReviewRequest(guestReviewParams);
        getSpiceManager().execute(guestReviewRequest, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated from the activity with attachToRoot false, so the caller attaches the returned
        // view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_pdp_guest_review_card, container, false);
        TabletGuestReviewHolder tabletGuestReviewHolder = new TabletGuestReviewHolder(view);
        // This holder must be in place before any binding, because bindReviewCard casts
        // getViewHolder() to TabletGuestReviewHolder.
        setViewHolder(tabletGuestReviewHolder);

        getViewHolder().getGuestReviewsButton().setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                openGuestReviews();
            }
        });

        return view;
    }

    @Override
    public void setHotelDetailsContext(HotelDetailsContext hotelDetailsContext) {
        super.setHotelDetailsContext(hotelDetailsContext);
        // Every new context starts a new request, and each response that arrives replaces the
        // stored result and rebinds through setGuestReviewResult.
        fetchGuestReviews();
    }

    @Override
    protected void bindReviewCard() {
        super.bindReviewCard();

        // All three levels must be present before the tablet-only parts bind, since bindReviews
        // and bindOverview read them without checks.
        if (ObjectUtils.isNotNull(guestReviewResult)
                && ObjectUtils.isNotNull(guestReviewResult.getResult())
                && ObjectUtils.isNotNull(guestReviewResult.getResult().getGuestReviewGroups())) {
            bindReviews((TabletGuestReviewHolder) getViewHolder());
            bindOverview((TabletGuestReviewHolder) getViewHolder());
        }
    }

    public void bindOverview(TabletGuestReviewHolder tabletGuestReviewHolder) {

        GuestReviewOverview guestReviewOverview = guestReviewResult.getResult().getGuestReviewGroups().getGuestReviewOverview();
        int totalCount;

        if (guestReviewOverview != null) {

            totalCount = guestReviewOverview.getTotalCount();
            // Example: badge text "Good" and overall 4.2 give "Good 4.2 ". A total of 120 gives
            // count text "120 " and the plural form chosen for 120 followed by ")".
            String guestReviewsHeadLine= guestReviewOverview.getQualitativeBadgeText()+" "+
                    guestReviewOverview.getOverall()+" ";
            tabletGuestReviewHolder.getHeadlineView().setText(guestReviewsHeadLine);
            tabletGuestReviewHolder.getReviewCountView().setText(totalCount+ " ");
            String verifiedReviewText = String.format(getResources()
                    .getQuantityString(R.plurals.pdp_verified_guest_review_text, totalCount)) +")";
            tabletGuestReviewHolder.getVerifiedReviewsView().setText(verifiedReviewText);
        }
    }

    private void bindReviews(TabletGuestReviewHolder tabletGuestReviewHolder) {
        // Rendering of the individual reviews is delegated to the shared binder, which fills the
        // holder's container.
        TabletReviewsBinder.bind(getActivity(), guestReviewResult, tabletGuestReviewHolder.getReviewsContainer());
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // Failures are ignored
    }

    /**
     * Each call replaces the stored result and rebinds the whole card right away.
     */
    public void setGuestReviewResult(GuestReviewResult guestReviewResult) {
        this.guestReviewResult = guestReviewResult;
        bindReviewCard();
    }
}
