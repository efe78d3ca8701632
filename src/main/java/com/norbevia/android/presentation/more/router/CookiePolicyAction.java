/*
 * Binds a MoreActivity into a no-argument Kotlin function reference for the menu map. Its invoke
 * forwards through dispatch and the static invokeCookiePolicy wrapper to goToCookiePolicy, then
 * returns Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CookiePolicyAction extends FunctionReferenceImpl implements Function0 {
    CookiePolicyAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToCookiePolicy", "goToCookiePolicy()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeCookiePolicy((MoreActivity) this.receiver);
    }
}
