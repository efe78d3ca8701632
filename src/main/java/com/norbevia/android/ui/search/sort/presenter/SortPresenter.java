package com.norbevia.android.ui.search.sort.presenter;

import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.presentation.search.sort.model.SortModel;
import com.norbevia.android.presentation.search.sort.router.SortRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort screen's choices: tapping one selects it alone, hands it back as the screen's result
 * and closes the screen.
 */
public class SortPresenter {

    private final SortModel model;
    private final SortRouter router;

    public SortPresenter(SortModel model, SortRouter router) {
        this.model = model;
        this.router = router;
    }

    public List<Choice> getChoices() {
        return model.getChoices().getValue();
    }

    public void onChoiceSelected(Choice choice) {
        model.select(choice);
        router.setSortResult(new ArrayList<>(model.getSelectedChoices()));
        router.dismiss();
    }
}
