/*
 * No-argument Kotlin function reference whose receiver is a MoreActivity. Its invoke goes through
 * dispatch and the static invokeListYourProperties wrapper to reach the private
 * goToListYourProperties, then returns Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ListPropertiesAction extends FunctionReferenceImpl implements Function0 {
    ListPropertiesAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToListYourProperties", "goToListYourProperties()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeListYourProperties((MoreActivity) this.receiver);
    }
}
