/*
 * Loads the TermsPresenter's terms URL into the web view once, when the presenter is set, and
 * observes nothing afterwards.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.merch.terms.presenter.TermsPresenter;

/**
 * Binding of layout/activity_sale_terms_and_conditions: the toolbar, and the presenter's terms
 * page in the web view (none without a page).
 */
public class ActivitySaleTermsAndConditionsBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final WebView termsWebView;

    private TermsPresenter presenter;

    protected ActivitySaleTermsAndConditionsBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        termsWebView = root.findViewById(R.id.terms_web_view);
    }

    public static ActivitySaleTermsAndConditionsBinding bind(View root) {
        return new ActivitySaleTermsAndConditionsBinding(root);
    }

    public void setPresenter(TermsPresenter presenter) {
        // The presenter is stored even when it has no URL, so getPresenter returns it either way.
        this.presenter = presenter;
        // A null presenter or a null URL leaves whatever page the web view already shows. A URL
        // that changes later isn't loaded unless setPresenter is called again.
        if (presenter != null && presenter.getTermsUrl() != null) {
            termsWebView.loadUrl(presenter.getTermsUrl());
        }
    }

    public TermsPresenter getPresenter() {
        return presenter;
    }

    /**
     * There are no bindings to run; the only view work happens in setPresenter.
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
