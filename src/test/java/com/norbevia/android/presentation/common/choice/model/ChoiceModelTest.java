/*
 * Checks that ChoiceModel keeps a single selection: with the first choice selected and the second
 * not, selecting the second must leave it as the only selected choice and clear the first choice's
 * own flag.
 */
package com.norbevia.android.presentation.common.choice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.norbevia.android.logic.api.search.service.model.Choice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Selecting a choice deselects the others, so exactly one is selected. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceModelTest {

    @Test
    public void selectingAChoiceDeselectsTheOthers() {
        Choice first = new Choice();
        first.setSelected(true);
        Choice second = new Choice();
        second.setSelected(false);
        // assertSame below needs the model to return the very Choice instance passed in here, and
        // the last assertion reads the flag on the original first object.
        ChoiceModel model = new ChoiceModel(Arrays.asList(first, second));

        model.selectChoice(second);

        List<Choice> selected = model.getSelectedChoices();
        assertEquals(1, selected.size());
        assertSame(second, selected.get(0));
        assertFalse(first.getSelected());
    }
}
