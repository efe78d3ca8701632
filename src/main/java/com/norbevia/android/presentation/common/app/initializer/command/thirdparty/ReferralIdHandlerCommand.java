/*
 * At startup, triggers the referral id storage to process its data; the context is checked but not
 * otherwise used.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import android.content.Context;

import com.norbevia.android.logic.referral.ReferralIdStorage;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralIdHandlerCommand implements AppInitCommand {

    private final ReferralIdStorage referralIdStorage;

    public ReferralIdHandlerCommand(ReferralIdStorage referralIdStorage) {
        Intrinsics.checkNotNullParameter(referralIdStorage, "referralIdStorage");
        this.referralIdStorage = referralIdStorage;
    }

    @Override
    public void execute(Context context) {
        // Throws at once on a null context, even though the context is never passed on.
        Intrinsics.checkNotNullParameter(context, "context");
        this.referralIdStorage.process();
    }
}
