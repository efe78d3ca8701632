package com.norbevia.android.databinding;

import com.norbevia.android.ui.pdp.components.section.tracking.SectionTracker;

/**
 * A binding that shows the shortlist button of a page's sections.
 */
public interface ShortlistSectionBinding {

    void setSectionTracker(SectionTracker sectionTracker);
}
