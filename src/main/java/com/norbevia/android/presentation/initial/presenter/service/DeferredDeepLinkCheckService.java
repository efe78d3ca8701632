/*
 * Runs two deferred deep-link lookups, one through Facebook's AppLinkData and one through
 * ButtonMerchant's post-install check, and reports both results to the injected DeepLinkHandler
 * once both have answered. onCreate injects the handler, then onHandleIntent starts both
 * asynchronous fetches. Each callback records that its check is done and whether it found a link,
 * then calls deliverIfBothChecked. The report is therefore sent from whichever callback arrives
 * second.
 */
package com.norbevia.android.presentation.initial.presenter.service;

import android.app.IntentService;
import android.content.Intent;

import com.facebook.applinks.AppLinkData;
import com.norbevia.android.di.component.DeferredLinkComponentHolder;
import com.norbevia.android.logic.analytics.reporter.DeepLinkHandler;
import com.rallelio.merchant.ButtonMerchant;

import timber.log.Timber;

/**
 * Checks Facebook ({@link AppLinkData#fetchDeferredAppLinkData}) and UseButton for deferred deeplinks and
 * passes both results on once both checks have finished.
 */
public class DeferredDeepLinkCheckService extends IntentService {

    /**
     * Injected in onCreate through DeferredLinkComponentHolder; it must be set before either
     * callback reaches deliverIfBothChecked.
     */
    public DeepLinkHandler deepLinkHandler;

    /**
     * Each flag is set once its lookup has answered, with or without a link; the report waits
     * until both are true.
     */
    private boolean useButtonChecked;
    private boolean facebookChecked;

    private boolean facebookHasLink;
    private boolean useButtonHasLink;

    public DeferredDeepLinkCheckService() {
        super(DeferredDeepLinkCheckService.class.getSimpleName());
    }

    private void checkUseButtonDeeplink() {

        ButtonMerchant.handlePostInstallIntent(getApplicationContext(), this::onUseButtonResult);
    }

    private void runDeferredDeepLinkCheck() {
        Timber.d("Running deferred deeplink check service");
        fetchFacebookDeferredLink();
        checkUseButtonDeeplink();
    }

    private void deliverIfBothChecked() {
        if (useButtonChecked && facebookChecked) {
            deepLinkHandler.reportDeferredDeepLinks(facebookHasLink, useButtonHasLink);
        }
    }

    private void fetchFacebookDeferredLink() {
        AppLinkData.fetchDeferredAppLinkData(getApplicationContext(), this::onFacebookLinkResult);
    }

    private void onUseButtonResult(final Intent intent, final Throwable e) {
        if (intent != null) {
            Timber.d("UseButton deferred deeplink with targetUri: %s", intent.getData());
            useButtonChecked = true;

            // Any non-null intent counts as a link; the throwable is ignored in this branch.
            useButtonHasLink = true;

            deliverIfBothChecked();
        } else {
            // An error and an empty result are handled alike: the check counts as done with no
            // link, so the report is still sent.
            Timber.d(e, "UseButton deferred deeplink no deeplink");
            useButtonChecked = true;
            deliverIfBothChecked();
        }
    }

    private void onFacebookLinkResult(AppLinkData appLinkData) {
        Timber.d("FB deferred deeplink with appLinkData: %s", appLinkData);

        // A null AppLinkData means Facebook found no deferred link.
        facebookHasLink = appLinkData != null;
        facebookChecked = true;
        deliverIfBothChecked();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DeferredLinkComponentHolder.Initializer.init().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        runDeferredDeepLinkCheck();
    }
}
