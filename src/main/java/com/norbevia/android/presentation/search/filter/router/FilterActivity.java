/*
 * Hosts the search filter screen. The component injects the view model, and bindViewModel stores
 * the binding and attaches the view model. onCreate installs the binding's toolbar as the action
 * bar, without a title and with its navigation icon tinted to the theme's colorControlNormal.
 * Chosen filters are placed in the result intent by onFilterSelected, and dismiss closes the
 * screen through the inherited back handling.
 */
package com.norbevia.android.presentation.search.filter.router;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.FilterBinding;
import com.norbevia.android.di.component.search.FilterComponent;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.base.view.activity.BaseActivity;
import com.norbevia.android.ui.search.filter.viewmodel.FilterViewModel;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class FilterActivity extends BaseActivity implements FilterView {
    @Inject
    FilterViewModel filterViewModel;
    /**
     * Set in bindViewModel and read in onCreate after super.onCreate, so it must be set by then,
     * or the toolbar line throws NullPointerException.
     */
    private FilterBinding filterBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.filter;
    }

    @Override
    protected void injectDependencies() {
        FilterComponent.Companion.builder(this).inject(this);
    }

    @Override
    protected void bindViewModel(ViewDataBinding dataBinding) {
        filterBinding = (FilterBinding) dataBinding;
        filterBinding.setViewModel(filterViewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(filterBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            ToolbarHelper.setNavigationIconColor(getSupportActionBar(), ResourceHelper.resolveColor(this, androidx.appcompat.R.attr.colorControlNormal));
        }
    }

    @Override
    public void onFilterSelected(List<SimpleFilterItem> filters) {
        Intent i = new Intent();
        // The cast needs a list instance that is Serializable at runtime, or it throws
        // ClassCastException before the result is set.
        i.putExtra(IntentExtraKey.FILTER_ITEM.getKey(), (Serializable) filters);
        // Only sets the result, and each call replaces the previous one; the screen stays open
        // until dismiss or back.
        setResult(RESULT_OK, i);
    }

    @Override
    public void dismiss() {
        super.onBackPressed();
    }
}
