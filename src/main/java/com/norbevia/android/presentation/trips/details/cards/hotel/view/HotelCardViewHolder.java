package com.norbevia.android.presentation.trips.details.cards.hotel.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norbevia.android.R;
import com.norbevia.android.modules.common.widget.card.CardView;

/**
 * The hotel card's views (layout trp_det_hotel_card). A compact card shows no secondary facts.
 */
public class HotelCardViewHolder {

    private final CardView card;
    private final boolean compact;

    public HotelCardViewHolder(CardView card, boolean compact) {
        this.card = card;
        this.compact = compact;
        if (compact) {
            hideSecondaryInfo();
        }
    }

    public boolean isCompact() {
        return compact;
    }

    public SimpleDraweeView getImageView() {
        return card.findViewById(R.id.trp_det_hotel_image);
    }

    public TextView getImageCountView() {
        return card.findViewById(R.id.trp_det_hotel_image_count);
    }

    public TextView getHotelNameView() {
        return card.findViewById(R.id.trp_det_hotel_name);
    }

    public View getAddressLink() {
        return card.findViewById(R.id.trp_det_hotel_address_link);
    }

    public TextView getAddressView() {
        return card.findViewById(R.id.trp_det_hotel_address);
    }

    public View getMapLink() {
        return card.findViewById(R.id.trp_det_hotel_map_link);
    }

    public View getActionButton() {
        return card.findViewById(R.id.trp_det_hotel_action);
    }

    public TextView getReviewsView() {
        return card.findViewById(R.id.trp_det_hotel_reviews);
    }

    public ViewGroup getPrimaryInfoContainer() {
        return card.findViewById(R.id.trp_det_hotel_primary_info);
    }

    public ViewGroup getSecondaryInfoContainer() {
        return card.findViewById(R.id.trp_det_hotel_secondary_info);
    }

    public void hidePrimaryInfo() {
        getPrimaryInfoContainer().setVisibility(View.GONE);
    }

    public void hideSecondaryInfo() {
        getSecondaryInfoContainer().setVisibility(View.GONE);
    }
}
