/*
 * Wraps a MoreActivity as a zero-arity function reference. Its invoke calls dispatch, which
 * reaches gotoYourReviews through the static invokeYourReviews wrapper, and the result is always
 * Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class YourReviewsAction extends FunctionReferenceImpl implements Function0 {
    YourReviewsAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "gotoYourReviews", "gotoYourReviews()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeYourReviews((MoreActivity) this.receiver);
    }
}
