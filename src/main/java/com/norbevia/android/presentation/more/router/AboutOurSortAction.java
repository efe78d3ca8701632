/*
 * Wraps a MoreActivity as a zero-argument Kotlin function reference. Its invoke calls dispatch,
 * which runs goToAboutOurSort through the static invokeAboutOurSort entry, and then invoke returns
 * Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AboutOurSortAction extends FunctionReferenceImpl implements Function0 {
    AboutOurSortAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToAboutOurSort", "goToAboutOurSort()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeAboutOurSort((MoreActivity) this.receiver);
    }
}
