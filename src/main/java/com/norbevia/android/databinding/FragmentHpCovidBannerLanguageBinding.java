/*
 * Renders an emergency alert banner from a single observable view model. Setting the model, or any
 * property change it reports, schedules a rebind. executeBindings redraws the title, the
 * description and the link rows from scratch each time, so no earlier row survives a bind.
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
import com.norbevia.android.feature.common.emergencyalert.viewmodel.EmergencyAlertLinkViewModel;
import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;
import com.norbevia.android.presentation.homepage.modules.covid.viewmodel.HpCovidBannerViewModel;

/**
 * Binding of layout/fragment_hp_covid_banner_language: the alert's title, description and one row
 * per link (a tap opens it); the banner shows while the view model is visible and has an alert to
 * tell.
 */
public class FragmentHpCovidBannerLanguageBinding extends ViewDataBinding {

    public final TextView covidBannerTitle;
    public final TextView covidBannerDescription;
    public final LinearLayout covidBannerLinks;
    private HpCovidBannerViewModel viewModel;
    private boolean dirty;
    /**
     * The callback is held in a field so that the identical instance can be removed when the view
     * model is swapped.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    /**
     * No click listeners are set here; each link row gets its own listener when executeBindings
     * builds it.
     */
    protected FragmentHpCovidBannerLanguageBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        covidBannerTitle = root.findViewById(R.id.covidBannerTitle);
        covidBannerDescription = root.findViewById(R.id.covidBannerDescription);
        covidBannerLinks = root.findViewById(R.id.covidBannerLinks);
    }

    public static FragmentHpCovidBannerLanguageBinding bind(View root) {
        return new FragmentHpCovidBannerLanguageBinding(root);
    }

    public static FragmentHpCovidBannerLanguageBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_hp_covid_banner_language, container, attachToParent));
    }

    /**
     * The old model is unhooked first, so only the current one can schedule rebinds. With null,
     * executeBindings returns early and the banner stays as last drawn.
     */
    public void setViewModel(HpCovidBannerViewModel viewModel) {
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        invalidateAll();
    }

    public HpCovidBannerViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel == null) {
            return;
        }
        // Both getters are dereferenced, so they must return non-null strings. For example, an
        // empty title and an empty description hide the banner even when isVisible is true, while
        // a non-empty title alone is enough to show it.
        boolean hasAlert = !viewModel.getTitle().isEmpty() || !viewModel.getDescription().isEmpty();
        getRoot().setVisibility(viewModel.isVisible() && hasAlert ? View.VISIBLE : View.GONE);
        covidBannerTitle.setText(viewModel.getTitle());
        covidBannerDescription.setText(viewModel.getDescription());
        // The rows are rebuilt on every bind, and clearing them first keeps repeated binds from
        // stacking duplicate rows.
        covidBannerLinks.removeAllViews();
        for (SearchItemViewModel item : viewModel.getLinks()) {
            // Every item is cast, so the list must hold only EmergencyAlertLinkViewModel items;
            // any other type throws ClassCastException.
            EmergencyAlertLinkViewModel link = (EmergencyAlertLinkViewModel) item;
            TextView row = new TextView(getRoot().getContext());
            row.setText(link.getText());
            // The lambda captures this iteration's link, so each row opens its own link.
            row.setOnClickListener(v -> link.onClick());
            covidBannerLinks.addView(row);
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
        // This is true from invalidateAll until the next executeBindings starts.
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
