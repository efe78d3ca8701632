/*
 * Starts the sort screen with three choices in the "SORT_ITEM" extra, taps the third, and reads
 * the result code, the result extra under the same key and the finishing flag.
 */
package com.norbevia.android.presentation.search.sort.router;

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

import java.util.ArrayList;
import java.util.List;

/**
 * The sort screen lists the choices it is handed, the selected one checked; tapping another hands
 * back that one alone and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SortActivityTest {

    @Test
    public void aTappedChoiceIsHandedBackAlone() {
        ArrayList<Choice> choices = new ArrayList<>();
        for (String label : new String[]{"Popularity", "Price (low to high)", "Guest rating"}) {
            Choice choice = new Choice();
            choice.setLabel(label);
            // The list is empty only on the first pass, so only "Popularity" starts selected.
            choice.setSelected(choices.isEmpty());
            choices.add(choice);
        }
        // The ArrayList goes in as a Serializable extra; the screen answers under the same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortActivity.class).putExtra("SORT_ITEM", choices);
        SortActivity sort = Robolectric.buildActivity(SortActivity.class, intent).setup().get();
        ListView list = sort.findViewById(R.id.sortChoices);
        assertEquals(3, list.getCount());
        assertTrue(list.isItemChecked(0));

        // Index 2 is "Guest rating", the last of the three.
        shadowOf(list).performItemClick(2);

        assertEquals(Activity.RESULT_OK, shadowOf(sort).getResultCode());
        @SuppressWarnings("unchecked")
        List<Choice> sorted = (List<Choice>) shadowOf(sort).getResultIntent().getSerializableExtra("SORT_ITEM");
        // One choice comes back although three went in.
        assertEquals(1, sorted.size());
        assertEquals("Guest rating", sorted.get(0).getLabel());
        assertTrue(sort.isFinishing());
    }
}
