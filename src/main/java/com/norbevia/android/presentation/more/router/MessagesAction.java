/*
 * Binds a MoreActivity into a zero-argument Kotlin function reference. Its invoke calls dispatch,
 * which runs goToMessages through the static invokeMessages wrapper, and then returns Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class MessagesAction extends FunctionReferenceImpl implements Function0 {
    MessagesAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToMessages", "goToMessages()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeMessages((MoreActivity) this.receiver);
    }
}
