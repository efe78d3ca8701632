/*
 * Checks that EditTextWithLocalizedGravity follows the point of sale stored through CountryStore
 * before it is built. For ISRAEL, a right-to-left point of sale, its horizontal gravity is RIGHT
 * and its hint gains a leading U+200E character. For AUSTRALIA, the hint stays as given.
 */
package com.norbevia.android.common.widget;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.Gravity;

import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.common.model.common.locale.POS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A right-to-left point of sale picked by the user turns the field's text and hint to the right. */
@RunWith(RobolectricTestRunner.class)
public class EditTextWithLocalizedGravityTest {

    @Before
    public void setUp() {
        // Runs before each test, so PreferenceService is set up with the application before any
        // CountryStore call.
        PreferenceService.init(RuntimeEnvironment.getApplication());
    }

    private EditTextWithLocalizedGravity newField() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.hint, "Email")
                .build();
        return new EditTextWithLocalizedGravity(RuntimeEnvironment.getApplication(), attrs);
    }

    @Test
    public void rightToLeftPosAlignsRightAndMarksTheHint() {
        // Set before newField, so the field is created under this point of sale.
        new CountryStore().setPos(POS.ISRAEL);

        EditTextWithLocalizedGravity field = newField();

        // The mask strips the vertical part of the gravity, so only the horizontal alignment is
        // compared.
        assertEquals(Gravity.RIGHT, field.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("\u200eEmail", field.getHint().toString());
    }

    @Test
    public void leftToRightPosKeepsTheHint() {
        new CountryStore().setPos(POS.AUSTRALIA);

        assertEquals("Email", newField().getHint().toString());
    }
}
