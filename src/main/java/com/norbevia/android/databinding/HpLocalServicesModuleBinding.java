/*
 * Mirrors a LocalServicesPresenter into a list container and an error view without the library's
 * rebind scheduling. setPresenter and every property change the presenter reports call apply
 * directly, and apply rebuilds the rows synchronously on the calling thread. As a result,
 * executeBindings and invalidateAll do nothing and hasPendingBindings always returns false.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import com.norbevia.android.R;
import app.core.base.presentation.concierge.localservices.presenter.LocalServicesPresenter;
import app.core.base.presentation.nearby.services.model.LocalService;

/**
 * Binding of layout/hp_local_services_module: a row per service around the stay (its name), or
 * the error text, as the presenter says.
 */
public class HpLocalServicesModuleBinding extends ViewDataBinding {

    public final ViewGroup servicesList;
    public final View servicesError;

    /**
     * apply runs synchronously instead of through requestRebind, so property changes must be
     * raised on the main thread that owns these views.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            apply();
        }
    };

    private LocalServicesPresenter presenter;

    protected HpLocalServicesModuleBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        servicesList = root.findViewById(R.id.hp_local_services_list);
        servicesError = root.findViewById(R.id.hp_local_services_error);
    }

    public static HpLocalServicesModuleBinding bind(View root) {
        return new HpLocalServicesModuleBinding(root);
    }

    /**
     * The callback moves from the old presenter to the new one, and the views are redrawn at once.
     * With null, the list is cleared and the error is hidden.
     */
    public void setPresenter(LocalServicesPresenter presenter) {
        if (this.presenter != null) {
            this.presenter.removeOnPropertyChangedCallback(onChange);
        }
        this.presenter = presenter;
        if (presenter != null) {
            presenter.addOnPropertyChangedCallback(onChange);
        }
        apply();
    }

    public LocalServicesPresenter getPresenter() {
        return presenter;
    }

    private void apply() {
        // Clearing first makes each apply a full rebuild, so repeated changes never duplicate
        // rows.
        servicesList.removeAllViews();
        // The error and the rows are independent: when isError is true, any services the presenter
        // still returns are listed too.
        servicesError.setVisibility(presenter != null && presenter.isError() ? View.VISIBLE : View.GONE);
        if (presenter != null) {
            for (LocalService service : presenter.getServices()) {
                TextView row = new TextView(servicesList.getContext());
                row.setText(service.getName());
                servicesList.addView(row);
            }
        }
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
