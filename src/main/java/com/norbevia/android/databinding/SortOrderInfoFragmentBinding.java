/*
 * Stores a sort order view model for the fragment's sort order layout, and binds nothing to views.
 * The model can be set directly or through setVariable with the viewModel id. Both paths only
 * replace the field, since executeBindings and invalidateAll do nothing and hasPendingBindings
 * returns false.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.presentation.info.sort.order.SortOrderViewModel;

/**
 * Binding of layout/sort_order_info_fragment: the sort order explanation, with its view model.
 */
public class SortOrderInfoFragmentBinding extends ViewDataBinding {

    /** The data binding compiler's id of the viewModel variable. */
    private static final int VIEW_MODEL = 568;

    private SortOrderViewModel viewModel;

    protected SortOrderInfoFragmentBinding(View root) {
        // No binding component and zero local fields, so the base class watches nothing and
        // onFieldChange has nothing to react to.
        super(null, root, 0);
        setRootTag(root);
    }

    public static SortOrderInfoFragmentBinding bind(View root) {
        return new SortOrderInfoFragmentBinding(root);
    }

    public void setViewModel(SortOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public SortOrderViewModel getViewModel() {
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
        // A matching id is routed through setViewModel, so both ways of setting the model behave
        // alike. A value of the wrong type under that id throws ClassCastException, and other ids
        // return false.
        if (variableId == VIEW_MODEL) {
            setViewModel((SortOrderViewModel) value);
            return true;
        }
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
