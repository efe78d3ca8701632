package com.norbevia.android.presentation.common.choice.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.l;

import com.a.a.i;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.presentation.common.model.BaseModel;

import java.util.List;

public class ChoiceModel extends BaseModel {

    private l<List<Choice>> choices = new l<>();

    public ChoiceModel(List<Choice> choices) {
        this.choices.b(choices);
    }

    public LiveData<List<Choice>> getChoices() {
        return choices;
    }

    public List<Choice> getSelectedChoices() {
        return i.a(choices.a())
            .a(Choice::getSelected)
            .c();
    }

    /**
     * The given choice should be an element of the current list; otherwise no choice in the list
     * ends up selected.
     */
    public void selectChoice(Choice selectedChoice) {
        i.a(choices.a())
            .a(ChoiceModel::deselect);
        selectedChoice.setSelected(true);
        // Stores the same list back, since its items were changed in place.
        choices.b(choices.a());
    }

    private static void deselect(Choice c) {
        c.setSelected(false);
    }
}
