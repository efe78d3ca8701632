/*
 * Binds a MoreActivity into a no-argument function reference for the menu map. Its invoke goes
 * through dispatch and the static invokeSignOut wrapper into signOut, then returns Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SignOutAction extends FunctionReferenceImpl implements Function0 {
    SignOutAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "signOut", "signOut()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeSignOut((MoreActivity) this.receiver);
    }
}
