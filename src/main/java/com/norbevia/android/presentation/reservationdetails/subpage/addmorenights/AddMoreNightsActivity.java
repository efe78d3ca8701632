/*
 * Screen for adding nights to a stay. It inflates a search-form layout, binds the injected view
 * model to it, and acts as the navigator that opens the search form. getLayoutId, inject and
 * bindViewModel are hooks for the base activity, with dependencies arriving through the component
 * in inject. openSearchForm forwards a search model and hotel name to the injected navigator field
 * and calls init, prepare and openFrom on it in that order.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.addmorenights;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.AddMoreNightsBinding;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.reservationdetails.subpage.addmorenights.router.AddMoreNightsNavigator;
import com.norbevia.android.presentation.reservationdetails.subpage.addmorenights.viewmodel.AddMoreNightsViewModel;
import com.norbevia.android.ui.common.screen.base.activity.BaseActivity;
import com.norbevia.android.ui.reservation.navigation.NetworkState;

import kotlin.jvm.internal.Intrinsics;

public final class AddMoreNightsActivity extends BaseActivity implements AddMoreNightsNavigator {

    /**
     * Both fields are public so the injector can assign them, and they are read only through
     * getters that throw with the field name when unset.
     */
    public NetworkState searchFormNavigator;
    public AddMoreNightsViewModel addMoreNightsViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.event_search_form;
    }

    @Override
    protected void inject() {
        com.norbevia.android.di.component.addmorenights.AddMoreNightsComponent.Initializer.init(this).inject(this);
    }

    @Override
    protected void bindViewModel(ViewDataBinding dataBinding) {
        // The cast assumes the layout from getLayoutId binds to AddMoreNightsBinding. Any other
        // binding type throws ClassCastException.
        Intrinsics.checkNotNullParameter(dataBinding, "binding");
        ((AddMoreNightsBinding) dataBinding).setViewModel(getAddMoreNightsViewModel());
    }

    @Override
    public void openSearchForm(SearchModel model, String hotelName) {
        // Null for either argument throws at once, before the navigator is touched.
        Intrinsics.checkNotNullParameter(model, "searchModel");
        Intrinsics.checkNotNullParameter(hotelName, "hotelName");
        // The same navigator instance gets init with the inputs, then prepare, then openFrom with
        // this activity as the origin.
        final NetworkState navigator = getSearchFormNavigator();
        navigator.init(model, hotelName);
        navigator.prepare();
        navigator.openFrom(this);
    }

    public final AddMoreNightsViewModel getAddMoreNightsViewModel() {
        final AddMoreNightsViewModel viewModel = this.addMoreNightsViewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("addMoreNightsViewModel");
        throw null;
    }

    public final NetworkState getSearchFormNavigator() {
        final NetworkState networkState = this.searchFormNavigator;
        if (networkState != null) {
            return networkState;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchFormNavigator");
        throw null;
    }
}
