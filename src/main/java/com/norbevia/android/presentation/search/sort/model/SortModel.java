package com.norbevia.android.presentation.search.sort.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.presentation.common.model.BaseModel;

import java.util.List;

/**
 * Holds the sort choices. Selection is stored as a flag on each Choice rather than as an index.
 */
public class SortModel extends BaseModel {

    private MutableLiveData<List<Choice>> choices = new MutableLiveData<>();

    public SortModel(List<Choice> choices) {
        this.choices.setValue(choices);
    }

    private static void deselect(Choice choice) {
        choice.setSelected(false);
    }

    /**
     * The chosen item is flagged only after deselect has been applied, so it is not cleared again
     * when it is in the list. Choices are changed in place, and the same list instance is passed
     * to setValue again.
     */
    public void select(Choice choice) {
        Stream.of(choices.getValue()).forEach(SortModel::deselect);
        choice.setSelected(true);
        choices.setValue(choices.getValue());
    }

    public LiveData<List<Choice>> getChoices() {
        return choices;
    }

    public List<Choice> getSelectedChoices() {
        return Stream.of(choices.getValue()).filter((com.annimon.stream.function.Predicate<Choice>) Choice::getSelected).toList();
    }
}
