/*
 * Gives the menu map a zero-argument callable bound to one MoreActivity. Its invoke runs dispatch,
 * which reaches the private goToCallUs through the static invokeCallUs wrapper and then yields
 * Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CallUsAction extends FunctionReferenceImpl implements Function0 {
    CallUsAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToCallUs", "goToCallUs()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeCallUs((MoreActivity) this.receiver);
    }
}
