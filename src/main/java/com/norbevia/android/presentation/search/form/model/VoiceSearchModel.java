/*
 * Runs one voice recognition at a time over a speech session and exposes its state, audio level
 * and recognised text as LiveData. startListening opens a transaction when the device is online.
 * The inner RecognitionListener then moves the state to LISTENING, LOADING or an error and sets
 * recognizedText. While recording, a timer samples the transaction's audio level every 20 ms. The
 * recording flag blocks a second start and is cleared, with the timer cancelled, when recording
 * finishes or fails.
 */
package com.norbevia.android.presentation.search.form.model;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.network.NetworkClassifier;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.common.speech.SpeechKitHelper;
import com.norbevia.android.presentation.search.form.helper.VoiceRecognition.VoiceState;
import com.ixnotec.speechkit.Recognition;
import com.ixnotec.speechkit.ServerException;
import com.ixnotec.speechkit.Session;
import com.ixnotec.speechkit.Transaction;
import com.ixnotec.speechkit.TransactionException;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class VoiceSearchModel extends BaseModel {

    final private Context context;

    /**
     * Set on start and cleared only in onRecognitionStopped2. While it is true, startListening
     * does nothing.
     */
    private boolean recording;

    private Session session;
    private Transaction transaction;
    private RecognitionListener listener;

    private Timer levelTimer;

    private MutableLiveData<VoiceState> recognitionState = new MutableLiveData<>();
    private MutableLiveData<Float> audioLevel = new MutableLiveData<>();
    private MutableLiveData<String> recognizedText = new MutableLiveData<>();

    public VoiceSearchModel(Context context) {
        this.context = context.getApplicationContext();
        listener = new RecognitionListener();
        session = SpeechKitHelper.createSession();
        // No transaction exists yet, so the first level is 0.
        audioLevel.setValue(readAudioLevel());
    }

    public void startListening() {
        if (!recording) {
            recording = true;

            if (NetworkClassifier.getInstance().isConnected(this.context)) {
                transaction = SpeechKitHelper.startRecognition(session, listener);
            } else {
                // Offline, no transaction is started, and the error path clears recording at once
                // so a later startListening can run.
                onConnectionError2();
            }
        }
    }

    public void stopListening() {
        if (this.transaction != null) {
            this.transaction.stopRecording();
        }
    }

    /**
     * Cancels the transaction and then stops recording, whereas stopListening only stops
     * recording.
     */
    public void cancelListening() {
        if (ValidationUtils.isNotEmpty(transaction)) {
            transaction.cancel();
            transaction.stopRecording();
        }
    }

    private void onRecognitionError() {
        onRecognitionStopped2();
        recognitionState.setValue(VoiceState.RECOGNITION_ERROR);
    }

    private void onConnectionError2() {
        Timber.e("onConnectionError()");
        onRecognitionStopped2();
        recognitionState.setValue(VoiceState.CONNECTION_ERROR);
    }

    /**
     * A cancelled Timer can't be scheduled again, which is why onStartedRecording builds a new one
     * each time.
     */
    private void onRecognitionStopped2() {
        Timber.d("onRecognitionStopped()");
        recording = false;
        if (levelTimer != null) {
            levelTimer.cancel();
        }
    }

    private TimerTask createLevelTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // runs on the timer thread, so the value is posted
                audioLevel.postValue(readAudioLevel());
            }
        };
    }

    private float readAudioLevel() {
        // Gives 0 when no transaction has been started.
        return Optional.ofNullable(transaction).map((Function<Transaction, Float>) Transaction::getAudioLevel).orElse(0f);
    }

    public boolean isRecording() {
        return recording;
    }

    public MutableLiveData<VoiceState> getRecognitionState() {
        return recognitionState;
    }

    public MutableLiveData<String> getRecognizedText() {
        return recognizedText;
    }

    public MutableLiveData<Float> getAudioLevel() {
        return audioLevel;
    }

    class RecognitionListener extends Transaction.Listener {
        @Override
        public void onStartedRecording(Transaction transaction) {
            recognitionState.setValue(VoiceState.LISTENING);
            levelTimer = new Timer();
            // The first sample comes after 20 ms, then one every 20 ms until onRecognitionStopped2
            // cancels the timer.
            levelTimer.scheduleAtFixedRate(createLevelTask(), 20, 20);
        }

        @Override
        public void onFinishedRecording(Transaction transaction) {
            onRecognitionStopped2();
            recognitionState.setValue(VoiceState.LOADING);
        }

        @Override
        public void onRecognition(Transaction transaction, Recognition recognition) {
            recognizedText.setValue(recognition.getText());
        }

        @Override
        public void onError(Transaction transaction, String s, TransactionException e) {
            // A server exception or a lost connection is reported as a connection error, and any
            // other failure as a recognition error. Both paths first stop the recording state and
            // timer.
            if (e instanceof ServerException || !NetworkClassifier.getInstance().isConnected(context)) {
                onConnectionError2();
            } else {
                onRecognitionError();
            }
        }

        @Override
        public void onSuccess(Transaction transaction, String s) {
        }
    }
}
