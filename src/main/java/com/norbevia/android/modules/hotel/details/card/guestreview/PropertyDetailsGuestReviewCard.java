/*
 * Property details card showing the featured guest review, with a show-all button that opens the
 * guest reviews subpage through the host activity. onCreateView creates the view holder.
 * setHotelDetailsContext stores the context and binds the card at once, so the view has to exist
 * before that call. The button is disabled on click and enabled again in onResume.
 */
package com.norbevia.android.modules.hotel.details.card.guestreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.listener.ViewClickListener;
import com.norbevia.android.modules.hotel.common.fragment.PDPFragment;
import com.norbevia.android.modules.hotel.details.card.guestreview.view.GuestReviewCardView;
import com.norbevia.android.modules.hotel.details.subpage.SubpageType;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.util.DateFormatUtils;

import java.util.Date;

public class PropertyDetailsGuestReviewCard extends PDPFragment {

    private HotelDetailsContext hotelDetailsContext;
    private GuestReviewCardView viewHolder;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_guest_review_card, container, false);
        setViewHolder(new GuestReviewCardView(view));
        viewHolder.getShowAllButton().setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View view) {
                // Disabled on the first click so repeated taps cannot open the subpage twice.
                // It is enabled again when this card resumes.
                viewHolder.getShowAllButton().setEnabled(false);
                openGuestReviews();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tablet card inflates its own layout and uses another button, so this one may be
        // missing there.
        if (viewHolder != null && viewHolder.getShowAllButton() != null) {
            viewHolder.getShowAllButton().setEnabled(true);
        }
    }

    public void setHotelDetailsContext(final HotelDetailsContext hotelDetailsContext) {
        this.hotelDetailsContext = hotelDetailsContext;
        bindReviewCard();
    }

    protected void bindReviewCard() {
        // With a featured review, its layout is shown with the summary and its postedOn value.
        // That value is read as milliseconds since the epoch by Date(long) and formatted with the
        // activity's date format. Without a featured review, the whole layout is GONE.
        if (hotelDetailsContext.getHotelDetails().getFeaturedReview() != null) {
            viewHolder.getFeaturedReviewLayout().setVisibility(View.VISIBLE);
            viewHolder.getSummaryText().setText(hotelDetailsContext.getHotelDetails().getFeaturedReview().getSummary());
            viewHolder.getDateText().setText(
                            DateFormatUtils.getDateFormat(getActivity())
                                            .format(new Date(hotelDetailsContext.getHotelDetails().getFeaturedReview().getPostedOn())));
        } else {
            viewHolder.getFeaturedReviewLayout().setVisibility(View.GONE);
        }
    }

    protected void openGuestReviews() {
        // Passes the context last given to setHotelDetailsContext, which is null if it was never
        // set.
        getPropertyDetailsActivity().openSubpage(SubpageType.HOTELS_GUEST_REVIEWS, hotelDetailsContext);
    }

    protected HotelDetailsContext getHotelDetailsContext() {
        return hotelDetailsContext;
    }

    public GuestReviewCardView getViewHolder() {
        return viewHolder;
    }

    /**
     * Public so that a subclass or caller can install a holder for a different layout.
     */
    public void setViewHolder(GuestReviewCardView viewHolder) {
        this.viewHolder = viewHolder;
    }
}
