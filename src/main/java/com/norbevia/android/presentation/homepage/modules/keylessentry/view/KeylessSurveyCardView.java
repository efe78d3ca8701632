package com.norbevia.android.presentation.homepage.modules.keylessentry.view;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.norbevia.android.R;

/**
 * The keyless survey card, shown after a keyless stay: its close button.
 */
public class KeylessSurveyCardView {

    private final CardView card;

    public KeylessSurveyCardView(CardView card) {
        this.card = card;
    }

    public View getView() {
        return card;
    }

    public View getCloseButton() {
        return card.findViewById(R.id.hp_keyless_survey_close);
    }
}
