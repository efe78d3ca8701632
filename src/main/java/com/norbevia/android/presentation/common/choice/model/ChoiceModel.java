package com.norbevia.android.presentation.common.choice.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.presentation.common.model.BaseModel;

import java.util.List;

/**
 * Keeps a list of choices in LiveData so that observers see changes to the selection. selectChoice
 * allows a single selection by clearing every flag before setting the chosen one.
 */
public class ChoiceModel extends BaseModel {

    private MutableLiveData<List<Choice>> choices = new MutableLiveData<>();

    public ChoiceModel(List<Choice> choices) {
        this.choices.setValue(choices);
    }

    public LiveData<List<Choice>> getChoices() {
        return choices;
    }

    public List<Choice> getSelectedChoices() {
        // Builds a new list of the choices whose selected flag is true, and that list is empty
        // when none are selected.
        return Stream.of(choices.getValue())
            .filter((com.annimon.stream.function.Predicate<Choice>) Choice::getSelected)
            .toList();
    }

    public void selectChoice(Choice selectedChoice) {
        Stream.of(choices.getValue())
            .forEach(ChoiceModel::deselect);
        // The passed choice is flagged even if it is not in the list, in which case no listed
        // choice remains selected.
        selectedChoice.setSelected(true);
        // Setting the same list again only serves to notify observers that the flags inside it
        // changed.
        choices.setValue(choices.getValue());
    }

    private static void deselect(Choice c) {
        c.setSelected(false);
    }
}
