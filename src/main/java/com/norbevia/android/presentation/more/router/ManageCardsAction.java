/*
 * Wraps a MoreActivity as a zero-arity callable for the menu map. Its invoke runs dispatch, which
 * reaches gotoManageYourCards through the static invokeManageYourCards entry; the return value is
 * Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ManageCardsAction extends FunctionReferenceImpl implements Function0 {
    ManageCardsAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "gotoManageYourCards", "gotoManageYourCards()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeManageYourCards((MoreActivity) this.receiver);
    }
}
