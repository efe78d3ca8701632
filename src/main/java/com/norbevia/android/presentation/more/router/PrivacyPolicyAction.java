/*
 * Zero-argument Kotlin function reference bound to a MoreActivity. Its invoke runs dispatch, which
 * reaches goToPrivacyPolicy through the static invokePrivacyPolicy wrapper, and then returns Unit
 * to the menu dispatcher.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class PrivacyPolicyAction extends FunctionReferenceImpl implements Function0 {
    PrivacyPolicyAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToPrivacyPolicy", "goToPrivacyPolicy()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokePrivacyPolicy((MoreActivity) this.receiver);
    }
}
