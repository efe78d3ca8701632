// Stand-in for the Ixnotec SpeechKit speech session (com.ixnotec.speechkit.Session), a device and
// server speech service that no registry serves. Its recognition server can't be reached from here:
// each transaction it starts reports a ServerException and recognizes nothing.
package com.ixnotec.speechkit;

import android.os.Handler;
import android.os.Looper;

public class Session {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Starts a recognition; the listener hears of it on the main thread, after this returns.
     */
    public Transaction recognize(final Transaction.Listener listener) {
        final Transaction transaction = new Transaction();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!transaction.isCancelled()) {
                    listener.onError(transaction, "speech server unreachable",
                            new ServerException("The speech recognition server can't be reached"));
                }
            }
        });
        return transaction;
    }
}
