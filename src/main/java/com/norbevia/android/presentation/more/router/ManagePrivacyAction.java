/*
 * Function reference with no arguments, bound to the MoreActivity given to its constructor.
 * Calling invoke runs dispatch, which passes through the static invokeManagePrivacySettings
 * wrapper into goToManagePrivacySettings, and returns Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ManagePrivacyAction extends FunctionReferenceImpl implements Function0 {
    ManagePrivacyAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToManagePrivacySettings", "goToManagePrivacySettings()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeManagePrivacySettings((MoreActivity) this.receiver);
    }
}
