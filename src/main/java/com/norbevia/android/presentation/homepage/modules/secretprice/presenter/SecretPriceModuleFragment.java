/*
 * Shows a dismissible secret price card on the homepage and keeps it hidden through a persisted
 * flag once the user dismisses it. Each time the module becomes visible, loadContent reads the
 * flag, shows or hides the view and reports the module as loaded. The close button opens a dismiss
 * dialog, and onDismissClicked hides the view, tracks the dismissal and saves the flag.
 */
package com.norbevia.android.presentation.homepage.modules.secretprice.presenter;

import android.os.Bundle;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.di.component.homepage.SecretPriceModuleComponent;
import com.norbevia.android.logic.omniture.tracking.HomePageTracker;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.presentation.common.widget.modal.ModalWidgetDismissDialog;
import com.norbevia.android.presentation.common.widget.modal.ModalWidgetListener;
import com.norbevia.android.presentation.common.widget.modal.ModalWidgetTouchListener;
import com.norbevia.android.ui.homepage.modules.ModuleType;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.secretprice.view.SecretPriceModuleView;
import com.norbevia.android.util.ValidationUtils;

public class SecretPriceModuleFragment extends HomePageModuleFragment implements ModalWidgetListener {
    public HomePageTracker omnitureTracker;

    private SecretPriceModuleView secretPriceView;

    public static SecretPriceModuleFragment newInstance() {
        return new SecretPriceModuleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited layoutId to this module's layout. Injection here uses a component
        // built with no parent.
        layoutId = R.layout.secret_price_module;

        SecretPriceModuleComponent.Initializer.init().inject(this);
    }

    /**
     * Each time the module becomes visible (every resume) it loads its content, and reports an
     * impression while it shows.
     */
    @Override
    public void onModuleVisible() {
        loadContent();
        // getView() is null when no view exists, so it is checked before visibility is read.
        if (getView() != null && getView().getVisibility() == View.VISIBLE) {
            trackImpression();
        }
    }

    public void loadContent() {
        // The flag defaults to false, so a module that was never dismissed is shown.
        // onModuleLoaded runs after either branch, so the host hears back even when the card stays
        // hidden.
        boolean isDismissed = AnalyticsTracker.getInstance().getBoolean(AnalyticsTracker.PreferenceKey.HP_SECRET_PRICE_MODULE_DISMISSED, HotelsAndroidApplication.getInstance(), false);

        if (isDismissed) {
            hideModule();
        } else {
            showModule();
        }

        onModuleLoaded(ModuleType.SECRET_PRICE.toString());
    }

    @Override
    public void onDismissClicked(View v) {
        // The flag is saved only when a view exists, so a dismissal without a view leaves it unset
        // and the card returns on the next load.
        if (ValidationUtils.isNotEmpty(getView())) {
            this.getView().setVisibility(View.GONE);
            omnitureTracker.trackSecretPriceDismissed();

            AnalyticsTracker.getInstance().save(AnalyticsTracker.PreferenceKey.HP_SECRET_PRICE_MODULE_DISMISSED, true, getActivity());
        }
    }

    @Override
    protected void initViews(View view) {
        secretPriceView = new SecretPriceModuleView(view);
        // This fragment is passed as the listener both to the touch listener and to the dismiss
        // dialog built in showDismissDialog.
        view.setOnTouchListener(new ModalWidgetTouchListener(view, this));
        secretPriceView.getCloseButton().setOnClickListener(v -> showDismissDialog(v));
    }

    private void showDismissDialog(View v) {
        ModalWidgetDismissDialog dismissDialog = new ModalWidgetDismissDialog(getView(), this);
        dismissDialog.show(true);
    }

    protected void trackImpression() {
        omnitureTracker.trackSecretPriceImpression();
    }

    protected void trackClick() {
        omnitureTracker.trackSecretPriceClick();
    }

    @Override
    public void onWidgetHidden() {
    }

    @Override
    public void onWidgetClicked(View v) {

    }
}
