/*
 * Routes taps on the legal contact e-mail link to ContactUsLegalViewModel.onEmailClick.
 * setViewModel keeps the reference for getViewModel and clears the listener when given null. No
 * data-binding expressions exist, so the overridden hooks do nothing.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.ui.contact.viewmodel.ContactUsLegalViewModel;

/**
 * Binding of layout/contact_us_legal: its e-mail link goes to the view model.
 */
public class ContactUsLegalBinding extends ViewDataBinding {

    /**
     * A plain View, so the click wiring does not depend on the widget type.
     */
    public final View contactUsLegalEmail;

    private ContactUsLegalViewModel viewModel;

    protected ContactUsLegalBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        contactUsLegalEmail = root.findViewById(R.id.contact_us_legal_email);
    }

    public static ContactUsLegalBinding bind(View root) {
        return new ContactUsLegalBinding(root);
    }

    /**
     * Each call replaces the link's listener; after null, a tap does nothing.
     */
    public void setViewModel(ContactUsLegalViewModel viewModel) {
        this.viewModel = viewModel;
        contactUsLegalEmail.setOnClickListener(viewModel == null ? null : view -> viewModel.onEmailClick());
    }

    public ContactUsLegalViewModel getViewModel() {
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
