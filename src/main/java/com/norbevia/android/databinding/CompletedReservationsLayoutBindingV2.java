/*
 * Renders the v2 completed-reservations layout the same way as the first version. A new view model
 * or any of its property changes sets the dirty flag and requests a rebind. executeBindings then
 * applies isVisible to the root and lists one hotel name per card. A root tap reports through the
 * Omniture aspect and then selects the first tab, but only once a view model exists.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.aspect.hp.HomePageReservationModulesOmnitureAspect;
import com.norbevia.android.presentation.homepage.modules.reservations.completed.viewmodel.CompletedReservationCardViewModel;
import com.norbevia.android.presentation.homepage.modules.reservations.completed.viewmodel.CompletedReservationsViewModel;

/**
 * Binding of layout/completed_reservations_layout_v2: one row per stay the user has completed (its hotel), shown while the
 * view model is visible; a tap opens the user's reservations on their tab.
 */
public class CompletedReservationsLayoutBindingV2 extends ViewDataBinding {

    public final LinearLayout completedReservationsCards;
    private CompletedReservationsViewModel viewModel;
    /**
     * Set by invalidateAll and cleared when executeBindings begins; it is the value
     * hasPendingBindings returns.
     */
    private boolean dirty;
    /**
     * Reacts to every property id the same way, by invalidating the whole binding.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected CompletedReservationsLayoutBindingV2(View root) {
        super(null, root, 0);
        setRootTag(root);
        completedReservationsCards = root.findViewById(R.id.completedReservationsCards);
        // Does nothing before a view model is set; the report always comes before selectFirstTab.
        root.setOnClickListener(v -> {
            if (viewModel != null) {
                HomePageReservationModulesOmnitureAspect.aspectOf().reportOnCompletedReservationsClicked();
                viewModel.selectFirstTab();
            }
        });
    }

    public static CompletedReservationsLayoutBindingV2 bind(View root) {
        return new CompletedReservationsLayoutBindingV2(root);
    }

    /**
     * Uses completed_reservations_layout_v2; with attachToParent true the inflater hands back the
     * container, and bind looks up its id there.
     */
    public static CompletedReservationsLayoutBindingV2 inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.completed_reservations_layout_v2, container, attachToParent));
    }

    /**
     * The old view model's callback is removed before the new one is added, so only one view model
     * can trigger rebuilds; null is allowed.
     */
    public void setViewModel(CompletedReservationsViewModel viewModel) {
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        // Invalidates even when given null, so the dirty flag is still set and later cleared.
        invalidateAll();
    }

    public CompletedReservationsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        // Reset first so that a change made during the rebuild schedules another pass.
        dirty = false;
        if (viewModel != null) {
            // The root shows or hides from isVisible; rows are rebuilt either way.
            getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
            // Removing the old rows first keeps exactly one row per card, for example three cards
            // give three rows after any number of rebinds.
            completedReservationsCards.removeAllViews();
            for (CompletedReservationCardViewModel card : viewModel.getCardViewModels()) {
                TextView row = new TextView(getRoot().getContext());
                row.setText(card.getHotelName());
                completedReservationsCards.addView(row);
            }
        }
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
        // Marks pending work before scheduling it, so hasPendingBindings already returns true
        // while the rebind waits.
        dirty = true;
        requestRebind();
    }
}
