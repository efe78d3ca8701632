/*
 * Binds one hotel card of the search results. setViewModel and the save button mark the binding
 * dirty. executeBindings then reads the offer's hotel and the card view model to set the text,
 * badges, typeface and saved state. Card and image clicks go to the view model when tapped, so
 * they use whichever model is current. Saving calls the view model and then rebinds at once, so
 * the button's label and selected state follow the new saved state within the same tap.
 */
package com.norbevia.android.databinding;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.presentation.search.result.viewmodel.cards.SearchResultCardViewModel;

/**
 * Binding of layout/ser_res_p_hotel_card_layout, a hotel card of the search results: its name,
 * place, stars and price, the VIP badge (with its label for silver and gold), the private host
 * badge and free cancellation (bold while the MVT dials it up). A tap on the card or its image
 * opens the hotel; the save button saves it to the shortlist.
 */
public class SerResPHotelCardLayoutBinding extends ViewDataBinding {

    public final ImageView hotelCardImage;
    public final TextView hotelCardName;
    public final TextView hotelCardDetails;
    public final TextView hotelCardBadge;
    public final TextView hotelCardPrivateHost;
    public final TextView hotelCardFreeCancellation;
    public final Button hotelCardSave;
    private SearchResultCardViewModel viewModel;
    /**
     * True from invalidateAll until executeBindings starts; hasPendingBindings returns it.
     */
    private boolean dirty;

    protected SerResPHotelCardLayoutBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        hotelCardImage = root.findViewById(R.id.hotelCardImage);
        hotelCardName = root.findViewById(R.id.hotelCardName);
        hotelCardDetails = root.findViewById(R.id.hotelCardDetails);
        hotelCardBadge = root.findViewById(R.id.hotelCardBadge);
        hotelCardPrivateHost = root.findViewById(R.id.hotelCardPrivateHost);
        hotelCardFreeCancellation = root.findViewById(R.id.hotelCardFreeCancellation);
        hotelCardSave = root.findViewById(R.id.hotelCardSave);
        // These listeners read the viewModel field when tapped, so they follow later setViewModel
        // calls.
        root.setOnClickListener(view -> viewModel.onHotelCardClick(view));
        hotelCardImage.setOnClickListener(view -> viewModel.onHotelImageClick(view));
        hotelCardSave.setOnClickListener(view -> {
            // Passes the image view rather than the save button; the view model decides what to do
            // with it.
            viewModel.onCardTapped(hotelCardImage);
            invalidateAll();
            // Runs the rebind now instead of waiting for the scheduled one, so the save label
            // changes within this tap.
            executePendingBindings();
        });
    }

    public static SerResPHotelCardLayoutBinding bind(View root) {
        return new SerResPHotelCardLayoutBinding(root);
    }

    public static SerResPHotelCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.ser_res_p_hotel_card_layout, parent, attachToParent));
    }

    public void setViewModel(SearchResultCardViewModel viewModel) {
        this.viewModel = viewModel;
        // Only schedules a rebind; the views change when executePendingBindings runs or the
        // scheduled rebind fires.
        invalidateAll();
    }

    public SearchResultCardViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Returns with dirty already cleared, so a card with no model or no offer keeps its
        // previous content and reports no pending work.
        if (viewModel == null || viewModel.getOffer() == null) {
            return;
        }
        Hotel hotel = viewModel.getOffer().getHotel();
        hotelCardName.setText(hotel.getHotelName());
        // A null star rating shows as 0; otherwise intValue is used, so a fractional rating such
        // as 4.5 would show as 4.
        hotelCardDetails.setText(getRoot().getResources().getString(R.string.srp_card_details, hotel.getLocality(),
                hotel.getStarRating() == null ? 0 : hotel.getStarRating().intValue(), hotel.getLowRatePrice(), hotel.getPriceSummary()));
        hotelCardBadge.setVisibility(viewModel.isVip() ? View.VISIBLE : View.GONE);
        hotelCardBadge.setBackgroundColor(viewModel.getBadgeColor());
        // Silver and gold get the view model's own label, and any other VIP tier shows the generic
        // srp_card_vip string; non-VIP hotels hide the badge entirely (line above).
        hotelCardBadge.setText(viewModel.isVipSilverOrGold() ? viewModel.getBadgeLabel() : getRoot().getResources().getString(R.string.srp_card_vip));
        hotelCardPrivateHost.setVisibility(viewModel.isPrivateHostBadgeVisible() ? View.VISIBLE : View.GONE);
        hotelCardFreeCancellation.setVisibility(hotel.isFreeCancellation() ? View.VISIBLE : View.GONE);
        // Bold only while the dial-up free cancellation switch is enabled; passing a null typeface
        // keeps the default family.
        hotelCardFreeCancellation.setTypeface(null, viewModel.getDialUpFreeCancellation().isEnabled() ? Typeface.BOLD : Typeface.NORMAL);
        // Both SAVED and SAVED_AND_VIEWED count as saved; any other state, including null, shows
        // the save label.
        boolean saved = hotel.getSavedState() == Hotel.ShortlistSavedState.SAVED || hotel.getSavedState() == Hotel.ShortlistSavedState.SAVED_AND_VIEWED;
        hotelCardSave.setText(saved ? R.string.favourites_title : R.string.srp_card_save);
        // The selected state follows the same flag as the label.
        hotelCardSave.setSelected(saved);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
