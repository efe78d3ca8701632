package com.norbevia.android.presentation.homepage.modules.keylessentry.presenter;

import android.content.Context;
import android.view.View;

import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.logic.analytics.AnalyticsTracker.PreferenceKey;
import com.norbevia.android.logic.time.TimeProvider;
import com.norbevia.android.presentation.homepage.modules.keylessentry.view.KeylessSurveyCardView;

/**
 * The keyless module's survey card: a survey is available once the survey time kept for the last
 * keyless stay (two days after its check-out) has come; closing the card completes it, after
 * which the card is no longer shown.
 */
public class KeylessSurveyCardPresenter {

    private final Context context;
    private final AnalyticsTracker preferences;
    private final TimeProvider timeProvider;

    public KeylessSurveyCardPresenter(Context context, AnalyticsTracker preferences, TimeProvider timeProvider) {
        this.context = context;
        this.preferences = preferences;
        this.timeProvider = timeProvider;
    }

    public void setView(KeylessSurveyCardView view) {
        view.getCloseButton().setOnClickListener(button -> {
            preferences.save(PreferenceKey.KEYLESS_SURVEY_COMPLETED, true, context);
            View card = view.getView();
            if (card.getParent() instanceof View) {
                ((View) card.getParent()).setVisibility(View.GONE);
            }
        });
    }

    public boolean isSurveyAvailable() {
        long surveyTime = preferences.getLong(PreferenceKey.KEYLESS_RESERVATIION_CHECK_OUT_TIME, context, 0);
        return surveyTime > 0 && surveyTime <= timeProvider.now();
    }

    public boolean isSurveyCompleted() {
        return preferences.getBoolean(PreferenceKey.KEYLESS_SURVEY_COMPLETED, context, false);
    }
}
