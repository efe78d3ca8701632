package com.norbevia.android.presentation.trips.details.cards.concierge.localservices;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.databinding.TripLocalServicesModuleBinding;
import com.norbevia.android.injection.component.trips.LocalServicesComponent;
import com.norbevia.android.logic.omniture.tracking.LocalServicesOmnitureTracker;
import com.norbevia.android.presentation.concierge.localservices.viewmodel.LocalServicesViewModel;
import com.norbevia.android.presentation.concierge.localservices.router.LocalServicesRouterCallbacks;
import com.norbevia.android.presentation.trips.details.cards.concierge.localservices.model.LocalServicesData;
import com.norbevia.android.presentation.trips.details.presenter.TripDetailsFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Trip card that shows local services through a bound view model. It also receives the router
 * callbacks to open the full list and track filters.
 */
public class TripLocalServicesModuleFragment extends TripDetailsFragment implements LocalServicesRouterCallbacks {

    @Inject
    LocalServicesViewModel viewModel;

    @Inject
    LocalServicesOmnitureTracker omnitureTracker;


    @Override
    public void injectDependencies() {
        // viewModel and omnitureTracker stay null until this injection has run.
        LocalServicesComponent.Builder.build(this).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TripLocalServicesModuleBinding tripLocalServicesModuleBinding = DataBindingUtil.inflate(inflater, R.layout.trp_det_local_services_module, container, false);
        // The layout reads its state from this view model. Later calls to bindServices update the
        // same instance, so the view does not need rebinding.
        tripLocalServicesModuleBinding.setViewModel(viewModel);
        return tripLocalServicesModuleBinding.getRoot();
    }

    @Override
    public void openLocalServices(Location subject) {
        // The extra keys and the report name are plain string literals. The receiving activity
        // must read exactly these keys.
        // The local services screen (area 25) is outside the build; it is named by class name.
        Intent intent = new Intent().setClassName(getActivity(), "com.norbevia.android.presentation.concierge.localservices.router.LocalServicesActivity");
        intent.putExtra("SUBJECT_LOCATION", subject);
        intent.putExtra("REPORT_NAME", "Concierge Service List Trip Details");
        getActivity().startActivity(intent);
    }

    @Override
    public void trackServices(List<String> filters) {
        omnitureTracker.trackFilters(filters);
    }

    public void bindServices(LocalServicesData data) {
        viewModel.setData(data);
    }
}
