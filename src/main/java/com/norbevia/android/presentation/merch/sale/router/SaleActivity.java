/*
 * Shows a sale page. After injection and binding the presenter to the layout, onCreate styles the
 * toolbar and asks the presenter to load an SEO URL fragment or a full URL taken from the
 * launching intent. As SaleView and SaleListener, the activity receives callbacks to show dialogs,
 * open login, show a connection error snackbar, navigate to deal details and close. Closing goes
 * through a dialog whose dismissal finishes the activity.
 */
package com.norbevia.android.presentation.merch.sale.router;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivitySaleBinding;
import com.norbevia.android.di.component.activity.SaleActivityComponent;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.presentation.common.navigation.router.DealDetailsNavigator;
import com.norbevia.android.presentation.common.base.view.activity.BaseActivity;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;
import com.norbevia.android.presentation.merch.sale.presenter.SalePresenter;
import com.norbevia.android.presentation.page.web.sale.listener.SaleListener;
import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.api.merch.model.Destination;
import com.norbevia.android.logic.api.merch.model.SaleDetails;
import com.norbevia.android.logic.analytics.tracker.SessionTracker;
import com.norbevia.android.presentation.common.widget.Snackbar;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;

import javax.inject.Inject;

public class SaleActivity extends BaseActivity implements SaleView, SaleListener {

    @Inject
    public SalePresenter salePresenter;

    @Inject
    public DialogHelper navigator;

    @Inject
    public SessionTracker dealsTracker;

    @Inject
    public DealDetailsNavigator dealDetailsNavigator;

    @Inject
    public ActionBuilder dialogFactory;

    /**
     * Passed unchanged to Snackbar.make when the connection error is shown.
     */
    @Inject
    public boolean showNavigation;

    /**
     * Assigned only in bindViewModel and read in onCreate right after super.onCreate.
     * bindViewModel must therefore have run by the time super.onCreate returns.
     */
    private ActivitySaleBinding saleBinding;

    @Override
    protected void injectDependencies() {
        SaleActivityComponent.Companion.create(this).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale;
    }

    @Override
    protected void bindViewModel(final ViewDataBinding viewDataBinding) {
        super.bindViewModel(viewDataBinding);
        saleBinding = (ActivitySaleBinding) viewDataBinding;
        saleBinding.setPresenter(salePresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(saleBinding.toolbar, saleBinding.appBarLayout);

        // The action bar is null-checked, so the up arrow and the favourite colour apply only when
        // setupToolbar installed one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ToolbarHelper.setToolbarColor(getSupportActionBar(), getResources().getColor(R.color.favourite));
        }

        loadSaleUrl();
    }

    /**
     * The SEO fragment wins when both extras are present. Example: no fragment and a URL present
     * leads to loadUrl with that URL. When neither extra holds a non-empty string, nothing is
     * loaded.
     */
    private void loadSaleUrl() {
        String saleSeoUrlFragment = getIntent().getStringExtra(IntentExtraKey.MERCH_SALE_SEO_URL_FRAGMENT.getKey());
        String saleUrl = getIntent().getStringExtra(IntentExtraKey.MERCH_SALE_URL.getKey());

        if (CollectionUtils.isNotEmpty(saleSeoUrlFragment)) {
            salePresenter.loadSeoUrl(saleSeoUrlFragment);
        } else if (CollectionUtils.isNotEmpty(saleUrl)) {
            salePresenter.loadUrl(saleUrl);
        }
    }

    @Override
    public void showDialog(String content) {
        // The dialog is built with this activity as context and shown at once.
        dialogFactory.createDialog(SaleActivity.this, content).show();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLogin() {
        navigator.openLogin(SaleActivity.this, true);
    }

    @Override
    public void showError() {
        // Shows the same no-connection message on the root view whatever caused the error.
        Snackbar.make(getRootView(), R.string.error_no_connection, 0, showNavigation).show();
    }

    @Override
    public void onSaleDetails(Destination destination, SaleDetails saleDetails) {
        // The constant is compared against the type, so a null type falls through to trackSale
        // without throwing.
        if ("secret-prices".equals(saleDetails.getType())) {
            dealsTracker.trackSecretPrices();
        } else {
            dealsTracker.trackSale();
        }
        // Tracking happens before navigation. The navigator builds the action and go() performs
        // it.
        dealDetailsNavigator.navigate(this, destination, saleDetails).go();
    }

    @Override
    public void onClose() {
        // The close dialog is shown, and this activity finishes once it is dismissed.
        AlertDialog closeDialog = dialogFactory.createCloseDialog(SaleActivity.this);
        // The listener fires on any dismissal, whatever triggered it.
        closeDialog.setOnDismissListener(dialog -> finish());
        closeDialog.show();
    }
}
