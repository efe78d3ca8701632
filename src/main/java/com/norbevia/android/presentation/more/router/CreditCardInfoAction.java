/*
 * Zero-arity function reference whose receiver is the MoreActivity passed in. Calling invoke runs
 * dispatch, which reaches goToCreditCardInfo through the static invokeCreditCardInfo wrapper; the
 * result is always Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CreditCardInfoAction extends FunctionReferenceImpl implements Function0 {
    CreditCardInfoAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToCreditCardInfo", "goToCreditCardInfo()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeCreditCardInfo((MoreActivity) this.receiver);
    }
}
