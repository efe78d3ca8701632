/*
 * Shows the vaccine campaign's title and hides the root while the view model reports it is not
 * visible. One shared property callback follows the view model set through setViewModel. Each
 * change marks the binding dirty and requests a rebind, in which executeBindings reads visibility
 * and title again. A tap on the root asks the current view model to open its page.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.modules.vaccine.viewmodel.VaccineCampaignViewModel;

/**
 * Binding of layout/vaccine_campaign_module: the campaign's title, shown while the view model is
 * visible; a tap on the card opens the campaign's page.
 */
public class VaccineCampaignModuleBinding extends ViewDataBinding {

    public final TextView vaccineCampaignTitle;
    private VaccineCampaignViewModel viewModel;
    private boolean dirty;
    /**
     * A single callback object, so the one added to a view model is the one removed when another
     * model replaces it. Any property id causes a full rebind.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected VaccineCampaignModuleBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        vaccineCampaignTitle = root.findViewById(R.id.vaccineCampaignTitle);
        // The field is read when the tap happens, so taps with no view model set do nothing.
        root.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.openTravelPage();
            }
        });
    }

    public static VaccineCampaignModuleBinding bind(View root) {
        return new VaccineCampaignModuleBinding(root);
    }

    /**
     * Inflates the vaccine campaign layout into container, attaching it when attachToParent is
     * true, and binds the view that LayoutInflater.inflate returns.
     */
    public static VaccineCampaignModuleBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.vaccine_campaign_module, container, attachToParent));
    }

    public void setViewModel(VaccineCampaignViewModel viewModel) {
        // The old view model loses the callback first, so it can no longer rebind views that show
        // another campaign.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        invalidateAll();
    }

    public VaccineCampaignViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        // Reset before reading, so a change during the rebind leaves the binding marked dirty.
        dirty = false;
        // A null view model leaves the views as they last were.
        if (viewModel != null) {
            getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
            vaccineCampaignTitle.setText(viewModel.getTitle());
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
