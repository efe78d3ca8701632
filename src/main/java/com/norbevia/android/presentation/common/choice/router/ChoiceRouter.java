package com.norbevia.android.presentation.common.choice.router;

import com.norbevia.android.logic.api.search.service.model.Choice;

import java.util.List;

/**
 * The screen that lists choices: it hands the picked ones back to its caller.
 */
public interface ChoiceRouter {

    void onChoiceSelected(List<Choice> choiceItems);
}
