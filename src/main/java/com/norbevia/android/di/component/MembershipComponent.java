/*
 * Builds the membership browser's dependencies in two steps: the activity-wide component fills the
 * screen first, then this component assigns its own field, so that later assignment takes effect
 * if both set the same field.
 */
package com.norbevia.android.di.component;

import android.app.Activity;

import com.norbevia.android.presentation.web.presenter.EmbeddedMembershipActivity;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;

/**
 * Fills the fields of the membership browser: those of its base, then its sign-out action builder.
 */
public final class MembershipComponent {

    public static final Companion Companion = new Companion();

    private final Activity activity;

    private MembershipComponent(Activity activity) {
        this.activity = activity;
    }

    public static final class Companion {

        private Companion() {
        }

        public MembershipComponent create(Activity activity) {
            return new MembershipComponent(activity);
        }
    }

    /**
     * Builds the base component from the activity given to create, not from the screen passed
     * here, and makes a new ActionBuilder on every call.
     */
    public void inject(EmbeddedMembershipActivity screen) {
        ActivityComponent.Companion.create(activity).inject(screen);
        screen.logoutHelper = new ActionBuilder();
    }
}
