package com.norbevia.android.presentation.homepage.modules.covid.view;

import androidx.lifecycle.LifecycleOwner;

import com.norbevia.android.feature.common.emergencyalert.router.EmergencyAlertRouter;

/**
 * The home page's emergency alert banner as its view model sees it: the lifecycle that its alert
 * is watched for, and where its links open.
 */
public interface HpCovidBannerRouter extends LifecycleOwner, EmergencyAlertRouter {
}
