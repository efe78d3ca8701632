/*
 * Kotlin function reference of arity zero bound to a MoreActivity. Its invoke calls dispatch,
 * which runs goToDeals through the static invokeDeals wrapper, and then returns Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DealsAction extends FunctionReferenceImpl implements Function0 {
    DealsAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToDeals", "goToDeals()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeDeals((MoreActivity) this.receiver);
    }
}
