/*
 * Function reference of arity zero whose receiver is the MoreActivity passed in. Calling invoke
 * runs dispatch, which reaches goToTermsAndConditions through the static invokeTermsAndConditions
 * wrapper, and returns Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class TermsAndConditionsAction extends FunctionReferenceImpl implements Function0 {
    TermsAndConditionsAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToTermsAndConditions", "goToTermsAndConditions()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeTermsAndConditions((MoreActivity) this.receiver);
    }
}
