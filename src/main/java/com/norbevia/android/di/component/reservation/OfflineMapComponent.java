package com.norbevia.android.di.component.reservation;

import com.norbevia.android.presentation.reservationdetails.subpage.map.OfflineMapActivity;

/**
 * The offline map screen's component: the screen takes everything from its intent, so there is
 * nothing to hand it.
 */
public final class OfflineMapComponent {

    private OfflineMapComponent() {
    }

    public void inject(OfflineMapActivity activity) {
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static OfflineMapComponent init(OfflineMapActivity activity) {
            return new OfflineMapComponent();
        }
    }
}
