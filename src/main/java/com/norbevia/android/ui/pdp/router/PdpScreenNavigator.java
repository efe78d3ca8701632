/*
 * Opens the property page's subpages by class name, with the page's params under PDP_INPUT_PARAMS,
 * and opens its photos through an image viewer request from the action builder. Every start goes
 * through isDeclared, which asks the package manager for the target activity. The dialog, search
 * and rooms page navigators also use the static open and isDeclared, so a missing screen is
 * skipped silently there as well.
 */
package com.norbevia.android.ui.pdp.router;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.ui.pdp.gallery.viewer.model.ImageViewerParams;

/**
 * Opens the property page's subpages (by class name, as the results page opens the property page)
 * with the page's hotel and search under PDP_INPUT_PARAMS; its pictures open in the gallery. A
 * screen that the app does not declare (not in this build) is not opened.
 */
public class PdpScreenNavigator implements PdpScreenRouter {

    /**
     * The extra key under which each subpage and the property page itself receive the params.
     */
    static final String PDP_INPUT_PARAMS = "PDP_INPUT_PARAMS";
    static final String ABOUT_HOTEL = "com.norbevia.android.presentation.pdp.subpage.abouthotel.router.AboutHotelSubpageActivity";
    static final String REVIEWS = "com.norbevia.android.presentation.pdp.subpage.reviews.router.GuestReviewsSubpageActivity";
    static final String NEIGHBORHOOD = "com.norbevia.android.presentation.pdp.subpage.neighborhood.router.NeighborhoodActivity";
    static final String HYBRID_BOOKING = "com.norbevia.android.presentation.pdp.subpage.etp.router.HybridBookingActivity";

    private final Activity activity;
    private final ActionBuilder actionBuilder;

    public PdpScreenNavigator(Activity activity, ActionBuilder actionBuilder) {
        this.activity = activity;
        this.actionBuilder = actionBuilder;
    }

    @Override
    public void openHotelDetails(PropertyDetailsPageParams params) {
        open(activity, new Intent().setClassName(activity, ABOUT_HOTEL).putExtra(PDP_INPUT_PARAMS, params));
    }

    @Override
    public void openReviewsList(PropertyDetailsPageParams params) {
        open(activity, new Intent().setClassName(activity, REVIEWS).putExtra(PDP_INPUT_PARAMS, params));
    }

    /**
     * This method is not part of PdpScreenRouter, so callers need this concrete type to reach it.
     */
    public void openNeighborhood(PropertyDetailsPageParams params) {
        open(activity, new Intent().setClassName(activity, NEIGHBORHOOD).putExtra(PDP_INPUT_PARAMS, params));
    }

    @Override
    public void openPhotoGallery(ImageViewerParams.ScrollParams scrollParams, PropertyDetailsPageParams params) {
        openPhotos(params);
    }

    @Override
    public void openPhotos(PropertyDetailsPageParams params) {
        NavigationRequest request = actionBuilder.createImageViewerAction(activity, null, params.getPropertyId(), 0, true);
        // The params are added to the request's intent before the declared check, so the viewer
        // receives them when it opens.
        request.getIntent().putExtra(PDP_INPUT_PARAMS, params);
        // Executes the request only when its intent's component resolves to a declared activity.
        if (isDeclared(activity, request.getIntent())) {
            request.execute();
        }
    }

    @Override
    public void openHybridBooking(String ratePlanCode, PropertyDetailsPageParams params) {
        open(activity, new Intent().setClassName(activity, HYBRID_BOOKING).putExtra(PDP_INPUT_PARAMS, params)
                .putExtra("RATE_PLAN_CODE", ratePlanCode));
    }

    /**
     * Resolves the intent's explicit component through the package manager; NameNotFoundException
     * means the app has no such activity, and the method returns false.
     */
    static boolean isDeclared(Activity activity, Intent intent) {
        try {
            activity.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the intent only when its activity is declared; otherwise nothing happens and no error
     * reaches the caller.
     */
    static void open(Activity activity, Intent intent) {
        if (isDeclared(activity, intent)) {
            activity.startActivity(intent);
        }
    }
}
