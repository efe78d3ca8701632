/*
 * Attaches one shared TextWatcher to all the given fields. After any edit it rechecks every field,
 * not only the edited one, and sets the button's enabled state.
 */
package mobile.client.app.presentation.common.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Enables a form's submit button only while every watched field holds text.
 */
public class SubmitButtonStateUpdater {

    private final View button;

    public SubmitButtonStateUpdater(View button) {
        this.button = button;
    }

    /**
     * The final update sets the button from the fields' current text before any edit. With no
     * fields the button is enabled, and a field holding only spaces counts as filled.
     */
    public void watch(final EditText... fields) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update(fields);
            }
        };
        for (EditText field : fields) {
            field.addTextChangedListener(watcher);
        }
        update(fields);
    }

    private void update(EditText[] fields) {
        boolean filled = true;
        for (EditText field : fields) {
            filled &= field.getText().length() > 0;
        }
        button.setEnabled(filled);
    }
}
