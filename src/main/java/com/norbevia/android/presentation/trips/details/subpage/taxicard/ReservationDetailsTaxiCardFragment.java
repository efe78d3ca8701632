/*
 * Shows a taxi card for a hotel: its address, name, rating, image and phone number. onCreate
 * injects the tracker and rating formatter and reads the model, initViews binds the model into the
 * view holder, and onResume records the page view. The rating appears either as formatted text or
 * on a RatingBar. Where the host can place calls, the phone number is a button whose tap starts
 * the call through PresenterHelper and then records the click.
 */
package com.norbevia.android.presentation.trips.details.subpage.taxicard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.injection.component.trips.TaxiCardComponents;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.common.image.binder.DraweeImageBinder;
import com.norbevia.android.presentation.common.formatter.RatingFormatter;
import com.norbevia.android.presentation.common.presenter.PresenterHelper;
import com.norbevia.android.presentation.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.presentation.trips.details.subpage.taxicard.model.TaxiCardModel;
import com.norbevia.android.presentation.trips.details.subpage.taxicard.viewholder.TaxiCardViewHolder;

import javax.inject.Inject;

public class ReservationDetailsTaxiCardFragment extends TripDetailsSubPageBaseFragment {

    @Inject
    DestinationOmnitureTracker tracker;

    @Inject
    RatingFormatter ratingFormatter;

    private TaxiCardModel model;

    /**
     * Set in initViews; bindContactButtons and dispatchCall read it, so they work only after
     * initViews has run.
     */
    private TaxiCardViewHolder viewHolder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection must come before onResume and initViews, which use the tracker and the
        // formatter.
        TaxiCardComponents.TaxiCardComponent.create().inject(this);

        // Not checked; a missing model makes initViews throw a NullPointerException on its first
        // access.
        model = (TaxiCardModel) getArguments().getSerializable(EXTRA_MODEL_KEY);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackTaxiCardPage();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.trp_det_taxi_card;
    }

    @Override
    protected int getTitleResId() {
        return R.string.trp_det_taxi_card;
    }

    @Override
    protected void initViews(View view) {
        viewHolder = new TaxiCardViewHolder(view);

        viewHolder.getAddressText().setText(model.getAddress());
        viewHolder.getAddressText().setTextColor(getResources().getColor(R.color.text_color_80));
        viewHolder.getHotelNameText().setText(model.getHotelName());

        // Numeric ratings show as formatted text and the others on the RatingBar, and the two
        // visibilities always differ, so only one form shows.
        viewHolder.getRatingBar().setVisibility(model.isNumericRating() ? View.GONE : View.VISIBLE);
        viewHolder.getRatingText().setVisibility(model.isNumericRating() ? View.VISIBLE : View.GONE);

        if (model.isNumericRating()) {
            viewHolder.getRatingText().setText(ratingFormatter.format(model.getRating()));
        } else {
            viewHolder.getRatingBar().setRating(model.getRating());
        }

        // The details and action sections are hidden, so the card shows only the address, name,
        // rating, image and contact.
        viewHolder.getDetailsView().setVisibility(View.GONE);
        viewHolder.getActionView().setVisibility(View.GONE);

        bindContactButtons();

        // Replaces the address view's params with full width and wrap-content height; LinearLayout
        // params assume its parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        viewHolder.getAddressText().setLayoutParams(params);

        new DraweeImageBinder(viewHolder.getImageView()).bind(model.getImage());
    }

    /**
     * The secondary contact is always hidden. The number is shown either on a button that dials or
     * as plain text, and the other view is hidden, so it never appears twice.
     */
    private void bindContactButtons() {
        viewHolder.getSecondaryContactText().setVisibility(View.GONE);
        viewHolder.getSecondaryContactButton().setVisibility(View.GONE);

        // The phone number is only clickable on devices that can place calls
        if (PresenterHelper.canMakePhoneCall((Context) getHostActivity())) {
            viewHolder.getPhoneText().setVisibility(View.GONE);
            viewHolder.getPhoneButton().setVisibility(View.VISIBLE);
            viewHolder.getPhoneButton().setText(model.getPhoneNumber());
            viewHolder.getPhoneButton().setOnClickListener(v -> onTaxiButtonClick(v));
        } else {
            viewHolder.getPhoneText().setVisibility(View.VISIBLE);
            viewHolder.getPhoneButton().setVisibility(View.GONE);
            viewHolder.getPhoneText().setText(model.getPhoneNumber());
        }
    }

    /**
     * The tapped view is ignored; the number comes from the model.
     */
    private void onTaxiButtonClick(View view) {
        dispatchCall();
    }

    private void dispatchCall() {
        // The call is started before the click is tracked.
        PresenterHelper.makePhoneCall(getHostActivity(), model.getPhoneNumber());
        tracker.trackPhoneCallClick();
    }
}
