/*
 * Checked exception whose only content is the message given to its constructor.
 */
package com.norbevia.android.logic.api.pdedge.error;

public final class NoPdpResultException extends Exception {

    public NoPdpResultException(String message) {
        super(message);
    }
}
