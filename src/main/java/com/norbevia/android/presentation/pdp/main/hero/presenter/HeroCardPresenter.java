package com.norbevia.android.presentation.pdp.main.hero.presenter;

import com.norbevia.android.logic.api.pdedge.model.Overview;
import com.norbevia.android.logic.api.pdedge.model.OverviewType;
import com.norbevia.android.logic.api.pdedge.model.Section;

/**
 * Makes the hero card's state from a property's details.
 */
public class HeroCardPresenter {

    /**
     * The overview's section of the given type, or null when the overview or the section is absent.
     */
    public static Section getOverviewSection(Overview overview, OverviewType type) {
        return overview == null ? null : overview.getSections().get(type);
    }
}
