/*
 * Lists the upcoming reservation cards as one text row per card, showing the card's hotel name,
 * and hides the root while the view model reports it is not visible. setViewModel moves a shared
 * property callback between view models, so any change marks the binding dirty and requests a
 * rebind. The rebind clears the container and rebuilds every row from the current card list. A tap
 * on the root is reported to the reservations tracking aspect and then opens the upcoming
 * reservations.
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
import com.norbevia.android.presentation.homepage.modules.reservations.upcoming.viewmodel.UpcomingReservationCardViewModel;
import com.norbevia.android.presentation.homepage.modules.reservations.upcoming.viewmodel.UpcomingReservationsViewModel;
import com.norbevia.android.ui.homepage.modules.reservations.view.logic.ReservationsViewLogic;

/**
 * Binding of layout/upcoming_reservations: one row per upcoming reservation card (its hotel), shown while the view
 * model is visible; a tap opens the user's upcoming reservations.
 */
public class UpcomingReservationsBinding extends ViewDataBinding {

    public final LinearLayout upcomingReservationsCards;
    private UpcomingReservationsViewModel viewModel;
    private ReservationsViewLogic viewLogic;
    private boolean dirty;
    /**
     * Shared by every view model this binding is attached to, which lets the remove call match the
     * earlier add. Every property id leads to rebuilding all rows.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected UpcomingReservationsBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        upcomingReservationsCards = root.findViewById(R.id.upcomingReservationsCards);
        // The view model is looked up at tap time; with none set, the tap is neither reported nor
        // handled.
        root.setOnClickListener(v -> {
            if (viewModel != null) {
                HomePageReservationModulesOmnitureAspect.aspectOf().reportOnUpcomingReservationsClicked();
                viewModel.openUpcomingReservations();
            }
        });
    }

    public static UpcomingReservationsBinding bind(View root) {
        return new UpcomingReservationsBinding(root);
    }

    /**
     * Inflates the upcoming reservations layout into container, attached when attachToParent is
     * true, and binds the view LayoutInflater.inflate returns.
     */
    public static UpcomingReservationsBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.upcoming_reservations, container, attachToParent));
    }

    public void setViewModel(UpcomingReservationsViewModel viewModel) {
        // The old view model is unsubscribed before the swap so its changes stop touching these
        // rows.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        invalidateAll();
    }

    public UpcomingReservationsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewLogic(ReservationsViewLogic viewLogic) {
        this.viewLogic = viewLogic;
        // Setting the view logic also marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    public ReservationsViewLogic getViewLogic() {
        return viewLogic;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the rows are rebuilt, so a change that arrives during the rebuild
        // schedules another pass.
        dirty = false;
        if (viewModel != null) {
            getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
            // Rows are rebuilt from scratch each time. Without this clearing, every rebind would
            // append another full set: a model with 3 cards rebound twice would show 6 rows, while
            // here it shows 3. An empty card list leaves the container empty.
            upcomingReservationsCards.removeAllViews();
            for (UpcomingReservationCardViewModel card : viewModel.getCardViewModels()) {
                // Rows are created in the order getCardViewModels returns, using the root's
                // context, with no layout parameters beyond the container's defaults.
                TextView row = new TextView(getRoot().getContext());
                row.setText(card.getHotelName());
                upcomingReservationsCards.addView(row);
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
        dirty = true;
        requestRebind();
    }
}
