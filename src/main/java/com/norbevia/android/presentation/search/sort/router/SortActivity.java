/*
 * Shows a sort screen whose layout is driven by an injected SortPresenter, and acts as that
 * presenter's router. The presenter hands back chosen sort options through setSortResult, which
 * stores them as an OK result, and asks to close through dismiss. The binding arrives in
 * onBindingCreated before onCreate styles the toolbar.
 */
package com.norbevia.android.presentation.search.sort.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivitySortBinding;
import com.norbevia.android.di.component.search.SortComponent;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.base.view.activity.BaseActivity;
import com.norbevia.android.ui.search.sort.presenter.SortPresenter;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class SortActivity extends BaseActivity implements SortRouter {

    @Inject
    SortPresenter presenter;

    private ActivitySortBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort;
    }

    @Override
    protected void injectDependencies() {
        // Builds the sort component for this activity and fills the @Inject field, so presenter
        // stays null until this has run.
        SortComponent.Initializer.init(this).inject(this);
    }

    @Override
    protected void onBindingCreated(final ViewDataBinding binding) {
        this.binding = (ActivitySortBinding) binding;
        this.binding.setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads binding after super.onCreate, so the base class must have called onBindingCreated
        // by then, or this throws a NullPointerException.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            ToolbarHelper.setNavigationIconColor(getSupportActionBar(), ResourceHelper.resolveColor(this, R.attr.color_ffffff));
        }
    }

    @Override
    public void setSortResult(List<Choice> choices) {
        Intent resultIntent = new Intent();
        // The cast needs a list implementation that is Serializable, or it throws
        // ClassCastException. The result only reaches the caller once the activity finishes, for
        // example through dismiss.
        resultIntent.putExtra(IntentExtraKey.SORT_ITEM.getKey(), ((Serializable) choices));
        setResult(Activity.RESULT_OK, resultIntent);
    }

    @Override
    public void dismiss() {
        super.onBackPressed();
    }
}
