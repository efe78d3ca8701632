/*
 * Wraps a MoreActivity as a callable with no arguments. Its invoke calls dispatch, which runs
 * goToSettings through the static invokeSettings entry, then returns Unit.
 */
package com.norbevia.android.presentation.more.router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SettingsAction extends FunctionReferenceImpl implements Function0 {
    SettingsAction(Object receiver) {
        super(0, receiver, MoreActivity.class, "goToSettings", "goToSettings()V", 0);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        MoreActivity.invokeSettings((MoreActivity) this.receiver);
    }
}
