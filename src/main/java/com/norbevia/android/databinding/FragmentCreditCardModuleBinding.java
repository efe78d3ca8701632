package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.modules.creditcard.viewmodel.CreditCardViewModel;

/**
 * Binding of layout/fragment_credit_card_module: the module shows while its view model is visible;
 * the button opens the credit card application.
 */
public class FragmentCreditCardModuleBinding extends ViewDataBinding {

    public final Button creditCardModuleApply;
    private CreditCardViewModel viewModel;
    private boolean dirty;
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected FragmentCreditCardModuleBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        creditCardModuleApply = root.findViewById(R.id.creditCardModuleApply);
        creditCardModuleApply.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.openApplication();
            }
        });
    }

    public static FragmentCreditCardModuleBinding bind(View root) {
        return new FragmentCreditCardModuleBinding(root);
    }

    public static FragmentCreditCardModuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_credit_card_module, parent, attachToParent));
    }

    public void setViewModel(CreditCardViewModel viewModel) {
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        invalidateAll();
    }

    public CreditCardViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel != null) {
            getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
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
