// Stand-in for the Affirm Android SDK (com.affirm.android), which can't be had here.
package com.affirm.android.exception;

/** A failure of an Affirm request. */
public class AffirmException extends Exception {

    public AffirmException(String message) {
        super(message);
    }
}
