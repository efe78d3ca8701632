/*
 * Shows the view model's services as one comma-separated line and passes taps on the root to the
 * view model. The services come from LiveData through observeForever, which no lifecycle ends, so
 * the observer is added and removed by hand: in setViewModel, on attach to a window and on detach.
 * executeBindings and invalidateAll do nothing; text changes arrive only through the observer.
 */
package com.norbevia.android.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.norbevia.android.R;
import com.norbevia.android.presentation.concierge.localservices.viewmodel.LocalServicesViewModel;

/**
 * Binding of layout/trp_det_local_services_module: the services offered, and a tap that opens them.
 */
public class TripLocalServicesModuleBinding extends ViewDataBinding {

    public final TextView services;

    private LocalServicesViewModel viewModel;

    /**
     * One observer instance is used for every subscription, so removeObserver matches what
     * observeForever added.
     */
    private final Observer<Object> servicesObserver;

    protected TripLocalServicesModuleBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        services = root.findViewById(R.id.trp_det_local_services_list);
        // Null clears the text. A list such as [Spa, Taxi] becomes "Spa, Taxi", and an empty list
        // gives an empty string. Elements are joined by their toString, and a value that is not
        // Iterable fails the cast.
        servicesObserver = list -> services.setText(list == null ? null : TextUtils.join(", ", (Iterable<?>) list));
        // Detaching unsubscribes, so a view out of its window stops receiving service updates.
        // Attaching again subscribes anew to the view model current at that time.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (viewModel != null) {
                    viewModel.getServices().observeForever(servicesObserver);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (viewModel != null) {
                    viewModel.getServices().removeObserver(servicesObserver);
                }
            }
        });
    }

    public static TripLocalServicesModuleBinding bind(View root) {
        return new TripLocalServicesModuleBinding(root);
    }

    public void setViewModel(LocalServicesViewModel viewModel) {
        // The previous view model's services stop feeding this view before the new one is hooked
        // up.
        if (this.viewModel != null) {
            this.viewModel.getServices().removeObserver(servicesObserver);
        }
        this.viewModel = viewModel;
        // The new view model is dereferenced without a null check, so callers pass a non-null one.
        // observeForever delivers the current services value at once if one is set.
        viewModel.getServices().observeForever(servicesObserver);
        // The listener captures this call's view model, and a later setViewModel replaces it.
        getRoot().setOnClickListener(v -> viewModel.onModuleClicked());
    }

    public LocalServicesViewModel getViewModel() {
        return viewModel;
    }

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
