// Stand-in for the Ixnotec SpeechKit recognition transaction (com.ixnotec.speechkit.Transaction), a
// device and server speech service that no registry serves. No audio is recorded here: its level is
// always 0, and a cancelled transaction reports nothing more.
package com.ixnotec.speechkit;

public class Transaction {

    private boolean cancelled;

    Transaction() {
    }

    public void stopRecording() {
        // nothing is recording here
    }

    public void cancel() {
        cancelled = true;
    }

    public float getAudioLevel() {
        return 0f;
    }

    boolean isCancelled() {
        return cancelled;
    }

    /**
     * The transaction's events, on the main thread.
     */
    public abstract static class Listener {

        public void onStartedRecording(Transaction transaction) {
        }

        public void onFinishedRecording(Transaction transaction) {
        }

        public void onRecognition(Transaction transaction, Recognition recognition) {
        }

        public void onError(Transaction transaction, String suggestion, TransactionException e) {
        }

        public void onSuccess(Transaction transaction, String suggestion) {
        }
    }
}
