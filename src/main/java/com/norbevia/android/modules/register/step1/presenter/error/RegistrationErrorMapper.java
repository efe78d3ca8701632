package com.norbevia.android.modules.register.step1.presenter.error;

import com.norbevia.android.modules.register.common.error.helper.RegistrationErrorHelper;
import com.norbevia.common.model.registration.registration.remote.ErrorMessages;

import java.util.List;

/**
 * Turns the server's registration errors into the text shown to the user: each field's messages,
 * one field a line.
 */
public final class RegistrationErrorMapper {

    private static final String LINE = "\n";

    private RegistrationErrorMapper() {
    }

    public static String map(List<ErrorMessages> errors) {
        StringBuilder text = new StringBuilder();
        if (errors != null) {
            for (ErrorMessages error : errors) {
                String messages = RegistrationErrorHelper.getConcatenatedErrorMessages(error, " ");
                if (messages.length() > 0) {
                    text.append(text.length() > 0 ? LINE : "").append(messages);
                }
            }
        }
        return text.toString();
    }
}
