/*
 * Gives the menu map a no-argument callable for one MoreActivity. Its invoke routes through
 * dispatch and the static invokeDoNotSell wrapper into
 * goToDoNotSellMyPersonalInformationCCPAScreen and returns Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DoNotSellAction extends FunctionReferenceImpl implements Function0 {
    DoNotSellAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToDoNotSellMyPersonalInformationCCPAScreen", "goToDoNotSellMyPersonalInformationCCPAScreen()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeDoNotSell((MoreActivity) this.receiver);
    }
}
