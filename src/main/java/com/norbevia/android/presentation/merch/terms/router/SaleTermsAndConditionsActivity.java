/*
 * Shows sale terms and conditions. Injection supplies the presenter and tracker, and bindViewModel
 * attaches the presenter to the layout. onCreate then installs the toolbar with the theme's up
 * indicator and the legal title.
 */
package com.norbevia.android.presentation.merch.terms.router;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivitySaleTermsAndConditionsBinding;
import com.norbevia.android.di.component.activity.SaleTermsAndConditionsActivityComponent;
import com.norbevia.android.presentation.common.base.view.activity.BaseActivity;
import com.norbevia.android.presentation.merch.terms.presenter.TermsPresenter;
import com.norbevia.android.logic.terms.TermsTracker;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;

import javax.inject.Inject;

public class SaleTermsAndConditionsActivity extends BaseActivity {

    @Inject
    public TermsPresenter presenter;

    @Inject
    public TermsTracker tracker;

    private ActivitySaleTermsAndConditionsBinding termsBinding;

    @Override
    protected void injectDependencies() {
        SaleTermsAndConditionsActivityComponent.Companion.create(this).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_terms_and_conditions;
    }

    /**
     * Keeps the binding so onCreate can reach its toolbar. It must be set before super.onCreate
     * returns, because onCreate reads it right after.
     */
    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding) {
        termsBinding = (ActivitySaleTermsAndConditionsBinding) viewDataBinding;
        termsBinding.setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(termsBinding.toolbar);
        // The up icon comes from the theme's homeAsUpIndicator attribute, so it follows the
        // current theme. getSupportActionBar is used here and below without a null check, so
        // setupToolbar must have installed an action bar.
        ToolbarHelper.setNavigationIcon(getSupportActionBar(), ResourceHelper.getAttributeDrawable(this, androidx.appcompat.R.attr.homeAsUpIndicator));

        getSupportActionBar().setTitle(R.string.legal_title);
    }
}
