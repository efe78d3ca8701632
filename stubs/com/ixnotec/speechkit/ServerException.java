// Stand-in for the Ixnotec SpeechKit server error (com.ixnotec.speechkit.ServerException), a device
// and server speech service that no registry serves: the recognition server failed or can't be reached.
package com.ixnotec.speechkit;

public class ServerException extends TransactionException {

    public ServerException(String message) {
        super(message);
    }
}
