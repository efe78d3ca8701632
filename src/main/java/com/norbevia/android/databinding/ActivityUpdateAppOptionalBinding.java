/*
 * Connects the optional update screen's update and store-website buttons to an UpdateViewModel.
 * setViewModel keeps the reference for getViewModel and sets or clears both listeners together.
 * The base-class hooks are empty, so the two buttons are the binding's only behaviour.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.g.u.b.UpdateViewModel;

/**
 * Binding of layout/activity_update_app_optional: its buttons call the screen's view model.
 */
public class ActivityUpdateAppOptionalBinding extends ViewDataBinding {

    public final Button updateButton;
    public final Button storeWebsiteButton;

    private UpdateViewModel viewModel;

    protected ActivityUpdateAppOptionalBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        // Uses the same two ids as the hard update layout's buttons.
        updateButton = root.findViewById(R.id.update_app_button);
        storeWebsiteButton = root.findViewById(R.id.update_app_store_website_button);
    }

    public static ActivityUpdateAppOptionalBinding bind(View root) {
        return new ActivityUpdateAppOptionalBinding(root);
    }

    /**
     * Given null, both buttons lose their listeners; otherwise each tap calls the matching view
     * model method.
     */
    public void setViewModel(UpdateViewModel viewModel) {
        this.viewModel = viewModel;
        updateButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onUpdateClicked());
        storeWebsiteButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onOpenStoreWebsiteClicked());
    }

    public UpdateViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, so setting a variable by id changes nothing.
     */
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
