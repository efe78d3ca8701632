package com.norbevia.android.modules.common.subpage;

import android.support.v4.app.DialogFragment;

/**
 * A subpage of the older tree's screens: it creates the fragment that shows it and names the title
 * shown above it. Implementations are Serializable, as they travel in a fragment's arguments.
 */
public interface SubpageType {

    DialogFragment createFragment();

    int getTitleResId();
}
