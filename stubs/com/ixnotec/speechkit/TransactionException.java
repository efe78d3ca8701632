// Stand-in for the Ixnotec SpeechKit transaction error (com.ixnotec.speechkit.TransactionException),
// a device and server speech service that no registry serves.
package com.ixnotec.speechkit;

public class TransactionException extends Exception {

    public TransactionException(String message) {
        super(message);
    }
}
