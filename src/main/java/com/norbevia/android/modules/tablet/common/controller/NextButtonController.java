/*
 * Tracks the watched fields with one shared text watcher and recomputes the enabled state after
 * every edit and whenever the fields or the submit view are set. The controller is itself the
 * click listener to put on the submit view.
 */
package com.norbevia.android.modules.tablet.common.controller;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Keeps a page's next button (and the page's own submit view) enabled only while every watched
 * field holds text; a tap on the submit view taps the next button.
 */
public class NextButtonController implements View.OnClickListener {

    private final Button nextButton;
    /**
     * Starts empty, so before watchFields the loop finds nothing and the button is enabled.
     */
    private EditText[] fields = new EditText[0];
    private View submitView;

    public NextButtonController(Button nextButton) {
        this.nextButton = nextButton;
    }

    public NextButtonController watchFields(EditText... fields) {
        // The array is replaced, but watchers added by an earlier call stay on the earlier fields.
        this.fields = fields;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
            }
        };
        for (EditText field : fields) {
            field.addTextChangedListener(watcher);
        }
        update();
        return this;
    }

    public NextButtonController setSubmitView(View submitView) {
        this.submitView = submitView;
        update();
        return this;
    }

    @Override
    public void onClick(View v) {
        // A disabled button is not clicked, so a tap on the submit view while a field is empty
        // does nothing.
        if (nextButton.isEnabled()) {
            nextButton.performClick();
        }
    }

    private void update() {
        boolean filled = true;
        for (EditText field : fields) {
            // Length counts spaces, so a field holding two spaces counts as filled. With fields
            // "a" and "", filled ends false.
            filled &= field.getText().length() > 0;
        }
        nextButton.setEnabled(filled);
        if (submitView != null) {
            submitView.setEnabled(filled);
        }
    }
}
