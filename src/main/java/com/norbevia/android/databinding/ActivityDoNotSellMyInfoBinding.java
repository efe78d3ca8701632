/*
 * Gives the do-not-sell screen its toolbar view and holds the view model the screen sets. Nothing
 * in the binding reads that view model or changes any view from it, and the data binding hooks are
 * empty.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.ui.privacy.ccpa.donotsell.viewmodel.DoNotSellMyInfoViewModel;

/**
 * Binding of layout/activity_do_not_sell_my_info: its toolbar, and the screen's view model.
 */
public class ActivityDoNotSellMyInfoBinding extends ViewDataBinding {

    public final Toolbar materialToolbar;

    private DoNotSellMyInfoViewModel viewModel;

    protected ActivityDoNotSellMyInfoBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        materialToolbar = root.findViewById(R.id.materialToolbar);
    }

    public static ActivityDoNotSellMyInfoBinding bind(View root) {
        return new ActivityDoNotSellMyInfoBinding(root);
    }

    /**
     * Only stores the model for getViewModel. No view changes when it is set, and null is
     * accepted.
     */
    public void setViewModel(DoNotSellMyInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public DoNotSellMyInfoViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Nothing is drawn through the binding cycle, so there is no work here.
     */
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
