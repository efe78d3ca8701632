/*
 * Shows or hides the credit card module from its view model and forwards the apply button to it.
 * setViewModel moves the property-change callback from the old model to the new one and applies
 * visibility at once. After that, any property change on the model reapplies it. The click
 * listener is attached in the constructor and reads the current field, so it follows whichever
 * view model is set.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.modules.creditcard.viewmodel.CreditCardViewModel;

/**
 * Binding of layout/fragment_credit_card_module: the module is shown while its view model is
 * visible, and its button opens the credit card application.
 */
public class FragmentCreditCardModuleBinding extends ViewDataBinding {

    private CreditCardViewModel viewModel;

    /**
     * Reacts to every property id, not only visibility, by rereading isVisible on the current
     * model.
     */
    private final Observable.OnPropertyChangedCallback visibilityCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showVisibility();
        }
    };

    protected FragmentCreditCardModuleBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        root.findViewById(R.id.creditCardModuleApply).setOnClickListener(v -> {
            // Taps are ignored before a view model is set, or after it has been set to null.
            if (viewModel != null) {
                viewModel.openApplication();
            }
        });
    }

    public static FragmentCreditCardModuleBinding bind(View root) {
        return new FragmentCreditCardModuleBinding(root);
    }

    public static FragmentCreditCardModuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates the module layout and binds it; with attachToParent false, the caller must add
        // the returned root to a parent itself.
        return bind(inflater.inflate(R.layout.fragment_credit_card_module, parent, attachToParent));
    }

    public void setViewModel(CreditCardViewModel viewModel) {
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(visibilityCallback);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(visibilityCallback);
        }
        showVisibility();
    }

    private void showVisibility() {
        // With no view model, the module stays visible. It is hidden, as GONE so it takes no
        // space, only when a model reports not visible.
        getRoot().setVisibility(viewModel == null || viewModel.isVisible() ? View.VISIBLE : View.GONE);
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
