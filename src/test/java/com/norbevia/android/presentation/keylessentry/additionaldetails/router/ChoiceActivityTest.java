/*
 * Starts the choice screen with a two-item list under the CHOICE_ITEM extra and taps a row through
 * Robolectric's ListView shadow. It then reads the result code and the result intent the activity
 * set, using the same extra key that carried the list in.
 */
package com.norbevia.android.presentation.keylessentry.additionaldetails.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.service.model.Choice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * The choice screen lists the choices it is given; a tapped one is handed back as the only
 * selected choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceActivityTest {

    @Test
    public void handsBackTheTappedChoice() {
        ArrayList<Choice> choices = new ArrayList<>();
        // The first choice starts selected and the second does not, so the result can show that a
        // tapped row is marked selected even when it came in unselected.
        choices.add(choice("Portugal", "PT", true));
        choices.add(choice("Norway", "NO", false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceActivity.class)
                .putExtra(ExtraKey.CHOICE_ITEM.getKey(), choices);
        ChoiceActivity activity = Robolectric.buildActivity(ChoiceActivity.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.choiceList);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second choice, the one that started unselected.
        shadowOf(list).performItemClick(1);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        @SuppressWarnings("unchecked")
        List<Choice> picked = (List<Choice>) shadow.getResultIntent().getSerializableExtra(ExtraKey.CHOICE_ITEM.getKey());
        // Only one entry comes back: the choice that started selected is not handed back along
        // with the tapped one.
        assertEquals(1, picked.size());
        assertEquals("NO", picked.get(0).getValue());
        assertTrue(picked.get(0).getSelected());
    }

    /**
     * Fills a fresh Choice through its setters with the label shown, the value kept and the
     * selected flag.
     */
    private static Choice choice(String label, String value, boolean selected) {
        Choice choice = new Choice();
        choice.setLabel(label);
        choice.setValue(value);
        choice.setSelected(selected);
        return choice;
    }
}
