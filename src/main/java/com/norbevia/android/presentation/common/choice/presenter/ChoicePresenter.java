package com.norbevia.android.presentation.common.choice.presenter;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.presentation.common.choice.model.ChoiceModel;
import com.norbevia.android.presentation.common.choice.router.ChoiceRouter;

import java.util.List;

/**
 * Bound to the choice list: a tapped choice becomes the one selected, and the selected ones go to
 * the router at once.
 */
public class ChoicePresenter {

    private final ChoiceModel model;
    private final ChoiceRouter router;

    public ChoicePresenter(ChoiceModel model, ChoiceRouter router) {
        this.model = model;
        this.router = router;
    }

    public LiveData<List<Choice>> getChoices() {
        return model.getChoices();
    }

    public void onChoiceClicked(Choice choice) {
        model.selectChoice(choice);
        router.onChoiceSelected(model.getSelectedChoices());
    }
}
