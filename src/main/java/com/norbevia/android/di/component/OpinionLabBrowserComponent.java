package com.norbevia.android.di.component;

import com.norbevia.android.presentation.web.presenter.OpinionLabEmbeddedBrowserActivity;

/**
 * Fills the fields of the feedback browser that go beyond every embedded browser's; the screen
 * has none, its base fills the shared ones.
 */
public final class OpinionLabBrowserComponent {

    private OpinionLabBrowserComponent() {
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static OpinionLabBrowserComponent init(OpinionLabEmbeddedBrowserActivity activity) {
            return new OpinionLabBrowserComponent();
        }
    }

    public void inject(OpinionLabEmbeddedBrowserActivity screen) {
    }
}
