/*
 * Creates Branch's automatic instance from the context and the Branch key read from configuration.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import android.content.Context;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;

import kotlin.jvm.internal.Intrinsics;

public final class BranchInitCommand implements AppInitCommand {

    private final String getBranchKey() {
        String value = ConfigService.getValue(ConfigKey.BRANCH_KEY);
        // Throws a NullPointerException if the config has no Branch key, before the Branch SDK is
        // ever called.
        Intrinsics.checkNotNullExpressionValue(value, "getConfigValue(ConfigurationKey.BRANCH_KEY)");
        return value;
    }

    @Override
    public void execute(Context context) {
        // Throws at once if the context is null.
        Intrinsics.checkNotNullParameter(context, "context");
        io.branch.referral.Branch.getAutoInstance(context, getBranchKey());
    }
}
