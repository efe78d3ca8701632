package com.norbevia.android.presentation.common.maplauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Looks an address up in the device's map app; nothing happens without one.
 */
public class MapLauncher {

    private final Context context;

    public MapLauncher(Context context) {
        this.context = context;
    }

    public void launch(String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
