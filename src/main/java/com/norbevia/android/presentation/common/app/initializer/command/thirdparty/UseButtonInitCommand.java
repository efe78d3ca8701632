/*
 * Configures the Button merchant SDK with the context and an app id read from the string
 * resources.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;
import com.rallelio.merchant.ButtonMerchant;

public class UseButtonInitCommand implements AppInitCommand {

    @Override
    public void execute(Context context) {
        // The app id comes from resources, not from the config service used by the other commands.
        ButtonMerchant.configure(context, context.getString(R.string.use_button_app_id));
    }
}
