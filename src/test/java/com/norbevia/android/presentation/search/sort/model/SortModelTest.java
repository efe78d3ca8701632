/*
 * Checks that selecting one choice clears the selection of the other.
 */
package com.norbevia.android.presentation.search.sort.model;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.logic.api.search.service.model.Choice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Selecting a sort choice leaves it the only selected one. */
@RunWith(RobolectricTestRunner.class)
public class SortModelTest {

    @Test
    public void selectingAChoiceDeselectsTheOthers() {
        // Price starts selected, so the test shows select clearing an earlier selection rather
        // than only adding one.
        Choice price = choice("PRICE", true);
        Choice distance = choice("DISTANCE", false);
        SortModel model = new SortModel(Arrays.asList(price, distance));

        model.select(distance);

        // A one-element list: distance is selected and price is no longer among the selected.
        assertEquals(Collections.singletonList(distance), model.getSelectedChoices());
    }

    private static Choice choice(String value, boolean selected) {
        Choice choice = new Choice();
        choice.setValue(value);
        choice.setSelected(selected);
        return choice;
    }
}
