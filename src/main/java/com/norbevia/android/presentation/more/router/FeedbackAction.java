/*
 * Binds a MoreActivity into a zero-argument function reference. Invoking it runs dispatch, which
 * calls goToFeedback through the static invokeFeedback entry, and the reference then yields Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class FeedbackAction extends FunctionReferenceImpl implements Function0 {
    FeedbackAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToFeedback", "goToFeedback()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeFeedback((MoreActivity) this.receiver);
    }
}
