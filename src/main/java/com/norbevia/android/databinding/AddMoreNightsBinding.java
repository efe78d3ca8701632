/*
 * Shows the add-more-nights page's hotel name and sends taps on its button to the view model. The
 * name is linked through AboutHotelSubpageActivityBinding.follow, which receives the view model's
 * hotel name and the text view. No data-binding expressions exist, so the hooks below are empty.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservationdetails.subpage.addmorenights.viewmodel.AddMoreNightsViewModel;

/**
 * Binding of layout/add_more_nights (the add-more-nights page's layout, event_search_form): the
 * reservation's hotel and the button that adds nights.
 */
public class AddMoreNightsBinding extends ViewDataBinding {

    public final TextView hotelName;
    public final Button addNights;

    /**
     * Looks up the hotel-name text and the add button by id; either stays null if the layout lacks
     * that id.
     */
    protected AddMoreNightsBinding(View root) {
        super(null, root, 0);
        hotelName = root.findViewById(R.id.addMoreNightsHotel);
        addNights = root.findViewById(R.id.addMoreNightsButton);
    }

    public static AddMoreNightsBinding bind(View root) {
        return new AddMoreNightsBinding(root);
    }

    /**
     * The view model must not be null because both lines use it; each call adds another follow
     * link and replaces the button's listener.
     */
    public void setViewModel(AddMoreNightsViewModel viewModel) {
        AboutHotelSubpageActivityBinding.follow(viewModel.getHotelName(), hotelName);
        addNights.setOnClickListener(view -> viewModel.onAddNights());
    }

    /**
     * Nothing runs on rebind and no variable ids are accepted, because every view is set directly
     * in setViewModel.
     */
    @Override
    protected void executeBindings() {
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
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
