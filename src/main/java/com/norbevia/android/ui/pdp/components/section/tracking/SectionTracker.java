package com.norbevia.android.ui.pdp.components.section.tracking;

import androidx.core.util.Pair;

/**
 * The sections of the page in sight now.
 */
public interface SectionTracker {

    Pair<SectionModel, SectionModel> getCurrentSections();
}
