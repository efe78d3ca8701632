/*
 * Reads the list of choices passed in the starting intent and hands the choice screen a presenter
 * built over that list.
 */
package com.norbevia.android.injection.component.activity;

import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.presentation.common.choice.model.ChoiceModel;
import com.norbevia.android.presentation.common.choice.presenter.ChoicePresenter;
import com.norbevia.android.presentation.keylessentry.additionaldetails.router.ChoiceActivity;
import com.norbevia.android.presentation.keylessentry.additionaldetails.router.ChoiceActivity_MembersInjector;

import java.util.ArrayList;
import java.util.List;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * Fills the choice screen: its presenter over the choices that the starting intent carries under
 * ExtraKey.CHOICE_ITEM (none when it carries none), with the screen as its router.
 */
public final class ChoiceInjector {

    private ChoiceInjector() {
    }

    public static final class Component {

        private final ChoiceActivity activity;

        private Component(ChoiceActivity activity) {
            this.activity = activity;
        }

        public static Component builder(ChoiceActivity activity) {
            return new Component(activity);
        }

        /**
         * The Serializable extra is cast to List<Choice> without a runtime check of its elements,
         * so a list of other types fails only when an element is used as a Choice.
         */
        @SuppressWarnings("unchecked")
        public void inject(ChoiceActivity screen) {
            List<Choice> choices = (List<Choice>) activity.getIntent().getSerializableExtra(ExtraKey.CHOICE_ITEM.getKey());
            // A missing extra becomes an empty list, so the model never receives null.
            ChoiceActivity_MembersInjector.injectPresenter(screen,
                    new ChoicePresenter(new ChoiceModel(choices == null ? new ArrayList<>() : choices), screen));
        }
    }
}
