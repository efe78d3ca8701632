/*
 * Sets the four injected fields of a share dialog fragment in one static call, writing each
 * argument straight into the instance. The two Lazy arguments are stored as wrappers, so the
 * objects they hold are made only when something first calls get on them, not here.
 */
package com.norbevia.android.presentation.common.share.dialog.presenter;

import com.norbevia.android.logic.analytics.reporter.OmnitureReporter;
import com.norbevia.android.logic.tracking.reporter.ReservationRepository;
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.ui.feature.tracking.share.ShareTracker;

import dagger.Lazy;

public final class ShareDialogFragment_MembersInjector {

    private ShareDialogFragment_MembersInjector() {
    }

    /**
     * Writes the fields directly, as Dagger's generated injector does.
     */
    public static void inject(ShareDialogFragment instance, ShareTracker shareTracker, LowBandwidthModeProvider sharingSettings,
                              Lazy<OmnitureReporter> pdpPresenterProvider, Lazy<ReservationRepository> tripsPresenterProvider) {
        // Each argument is assigned as given, so a null argument leaves that field null; the
        // instance itself must be non-null.
        instance.shareTracker = shareTracker;
        instance.sharingSettings = sharingSettings;
        instance.pdpPresenterProvider = pdpPresenterProvider;
        instance.tripsPresenterProvider = tripsPresenterProvider;
    }
}
