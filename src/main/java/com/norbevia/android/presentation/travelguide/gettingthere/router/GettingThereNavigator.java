package com.norbevia.android.presentation.travelguide.gettingthere.router;

import com.norbevia.android.logic.travelguide.model.GettingThereParams;

/**
 * Where the getting-there overview goes: a section's screen, or the error dialog when the
 * overview could not be loaded.
 */
public interface GettingThereNavigator {

    void showError();

    void openSection(GettingThereParams param);
}
