package com.norbevia.android.presentation.common.subpage;

import androidx.fragment.app.DialogFragment;

/**
 * A subpage that a screen can show as a dialog: it creates the dialog fragment that hosts it and
 * names the title shown above it.
 */
public interface SubpageType {

    DialogFragment createFragment();

    int getTitleResId();
}
