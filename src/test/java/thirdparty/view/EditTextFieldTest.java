/*
 * Checks under Robolectric that a touch released at the right edge of an unfocused EditTextField
 * leaves its text unchanged.
 */
package thirdparty.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditTextFieldTest {

    @Test
    public void releaseInRightPaddingWhileUnfocusedKeepsText() {
        // Built from an empty attribute set, so the field runs with its default attributes.
        EditTextField field = new EditTextField(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        field.setLayoutParams(new ViewGroup.LayoutParams(300, 120));
        field.setText("Paris");
        // Measuring and laying out at exactly 300 by 120 gives the view real bounds, so the
        // release at x 300, y 60 lands on its right edge, halfway down.
        field.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 300, 120);

        // Not focused, so the default while-editing mode shows no clear icon.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 60, 0);
        field.onTouchEvent(up);
        up.recycle();

        // The text is compared as a String because getText returns an Editable.
        assertEquals("Paris", field.getText().toString());
    }
}
