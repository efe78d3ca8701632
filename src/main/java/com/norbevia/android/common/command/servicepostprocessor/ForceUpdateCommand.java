/*
 * Inspects a remote service response and, when the server marks the app version as rejected, turns
 * the response's dialog title and message into a VersionNotSupportedException for the caller.
 * Malformed JSON is logged and reported silently, so it does not interrupt the call.
 */
package com.norbevia.android.common.command.servicepostprocessor;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.remote.command.RemoteServicePostprocessorCommand;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

import org.acra.ErrorReporter;

public class ForceUpdateCommand implements RemoteServicePostprocessorCommand {

    private static final String ACCEPTABLE = "acceptable";
    private static final String DIALOG = "dialog";
    private static final String REJECTED = "REJECTED";

    @Override
    public void execute(String url, String result) throws VersionNotSupportedException {
        // This substring check means responses without both key names are never parsed. Text that
        // merely contains the words still passes here and is filtered by the structural checks
        // below.
        if (Validation.notEmpty(result) && result.contains(ACCEPTABLE) && result.contains(DIALOG)) {
            try {
                JsonParser parser = new JsonParser();
                JsonElement rootElement = parser.parse(result);
                if (!rootElement.isJsonObject()) {
                    return;
                }
                JsonElement acceptableElem = rootElement.getAsJsonObject().get(ACCEPTABLE);
                JsonElement dialogElem = rootElement.getAsJsonObject().get(DIALOG);
                // The match on "REJECTED" is exact and case-sensitive. Any other value, a missing
                // key or a non-object dialog lets execute return normally.
                if (dialogElem != null && dialogElem.isJsonObject() && acceptableElem != null && REJECTED.equals(acceptableElem.getAsString())) {
                    JsonElement messageElm = dialogElem.getAsJsonObject().get("message");
                    JsonElement titleElm = dialogElem.getAsJsonObject().get("title");
                    if (messageElm != null && titleElm != null) {
                        String title = titleElm.getAsString();
                        String message = messageElm.getAsString();
                        // For {"acceptable":"REJECTED","dialog":{"title":"T","message":"M"}} this
                        // throws with title T and message M.
                        throw new VersionNotSupportedException(title, message);
                    }
                }
            } catch (JsonParseException e) {
                Log.e(ForceUpdateCommand.class.getName(), "JsonParser ERROR", e);
                ErrorReporter.getInstance().handleSilentException(e);
            }
        }
    }
}
