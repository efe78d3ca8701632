package com.norbevia.android.presentation.homepage.modules.keylessentry.view;

import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.R;

/**
 * The keyless module's two containers: the one action card shown (check-in, get key or mobile
 * key) and the survey card below it.
 */
public class KeylessEntryModuleView {

    private final LinearLayout cardContainer;
    private final LinearLayout surveyContainer;

    public KeylessEntryModuleView(View view) {
        cardContainer = view.findViewById(R.id.hp_keyless_card_container);
        surveyContainer = view.findViewById(R.id.hp_keyless_survey_container);
    }

    public LinearLayout getCardContainer() {
        return cardContainer;
    }

    public LinearLayout getSurveyContainer() {
        return surveyContainer;
    }
}
