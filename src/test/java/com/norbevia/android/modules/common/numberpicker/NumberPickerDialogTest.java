/*
 * Builds a NumberPickerDialog through its Builder with four labels, an initial index of 2 and a
 * listener that stores the reported value in picked, then shows the dialog. The tests find the
 * picker and the two buttons by id inside the shown dialog, then check what the listener received
 * and whether the dialog is still showing.
 */
package com.norbevia.android.modules.common.numberpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.HCOMNumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialog shows the labels from the given index; Set reports the picked index, Cancel nothing. */
@RunWith(RobolectricTestRunner.class)
public class NumberPickerDialogTest {

    /**
     * Stays null until the listener runs, so null after Cancel proves the listener was never
     * called; JUnit makes a new instance for each test, so it starts as null every time.
     */
    private Integer picked;
    private NumberPickerDialog dialog;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumberPickerDialog.Builder builder = new NumberPickerDialog.Builder();
        builder.setTitle("Age of child 1");
        builder.setDisplayedValues(new String[] {"0", "1", "2", "3"});
        // Index 2 selects the third label, which the first test reads back from the picker before
        // changing it.
        builder.setInitialValueIndex(2);
        builder.setListener(value -> picked = value);
        dialog = builder.create(activity);
        dialog.show();
    }

    @Test
    public void setReportsThePickedIndexAndCloses() {
        HCOMNumberPicker picker = dialog.findViewById(R.id.common_number_picker_dialog_picker);
        assertEquals(2, picker.getCurrent());
        // Moves the picker to index 3, the last of the four labels, through the method that checks
        // the range.
        picker.setCurrentIncludingRangeValidation(3);

        dialog.findViewById(R.id.common_number_picker_dialog_btn_set).performClick();

        // The listener reports the index 3; here it equals its label only because the labels start
        // at "0".
        assertEquals(Integer.valueOf(3), picked);
        // Set also closes the dialog, as does Cancel in the test below.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesWithoutReporting() {
        dialog.findViewById(R.id.common_number_picker_dialog_btn_cancel).performClick();

        assertNull(picked);
        assertFalse(dialog.isShowing());
    }
}
