package com.norbevia.android.modules.tablet.common.validation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps a button enabled only while its form is filled: every required field holds text and, once
 * a group of alternatives is given, at least one field of the group does. The state is checked
 * again on each change of a watched field.
 */
public class ButtonEnablerHelper implements TextWatcher {

    private final TextView button;
    private final List<EditText> requiredFields = new ArrayList<>();
    private final List<EditText> anyOfFields = new ArrayList<>();

    public ButtonEnablerHelper(TextView button) {
        this.button = button;
    }

    public ButtonEnablerHelper requireFields(EditText... fields) {
        requiredFields.addAll(Arrays.asList(fields));
        watch(fields);
        return this;
    }

    public ButtonEnablerHelper requireAnyOfFields(EditText... fields) {
        anyOfFields.addAll(Arrays.asList(fields));
        watch(fields);
        return this;
    }

    private void watch(EditText... fields) {
        for (EditText field : fields) {
            field.addTextChangedListener(this);
        }
        update();
    }

    private void update() {
        boolean enabled = true;
        for (EditText field : requiredFields) {
            enabled &= !TextUtils.isEmpty(field.getText());
        }
        if (!anyOfFields.isEmpty()) {
            boolean anyFilled = false;
            for (EditText field : anyOfFields) {
                anyFilled |= !TextUtils.isEmpty(field.getText());
            }
            enabled &= anyFilled;
        }
        button.setEnabled(enabled);
    }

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
}
