package com.norbevia.android.ui.pdp.card;

import com.norbevia.android.databinding.ActivityPdpBinding;

/**
 * A part of the property details page that binds to the page's layout.
 */
public interface PropertyDetailsComponentListener {

    void onBind(ActivityPdpBinding binding);
}
