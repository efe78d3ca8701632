/*
 * Runs speech recognition for the search form and shows its state: a loader while waiting, a
 * tappable indicator while listening, and error messages when something fails. startRecognition
 * creates a fresh Recognizer that reports to VoiceSearchPresenter on the handler made in onAttach.
 * showListening and the error methods set the shared recognizing flag that the tap handler reads.
 * Between onResume and onPause, a Timer reads the recognizer's audio level every 20 ms and resizes
 * the bouncing indicator. A recognizing error schedules a restart after 2 seconds, and a tap or
 * onDestroyView drops that pending restart.
 */
package com.norbevia.android.modules.search.form.voicesearch.presenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.common.speech.ConfigManager;
import com.norbevia.android.modules.locale.manager.LocaleManager;
import com.norbevia.android.modules.search.form.common.presenter.SearchFormActivity;
import com.norbevia.android.modules.search.form.voicesearch.recognition.VoiceSearchPresenter;
import com.ixnotec.nmdp.speechkit.Recognizer;

import java.util.Timer;
import java.util.TimerTask;

public class VoiceSearchFragment extends HcomBaseFragment {
    private Handler handler;
    private VoiceSearchPresenter presenter;
    private Recognizer recognizer;
    /**
     * True after showListening and false after either error method. It decides whether a tap stops
     * recording or starts a new session.
     */
    private boolean recognizing;
    private ImageView bouncingIndicator;
    private Timer timer;
    private View indicator;
    /**
     * Created once in onAttach. It is posted on label after a recognizing error and removed on a
     * tap or when the view is destroyed.
     */
    private Runnable restartRunnable;
    private TextView label;
    private ProgressBar loader;
    private View indicatorLayout;

    @Override
    public HcomBaseActivity getBaseActivity() {
        return getSearchActivity();
    }

    public static VoiceSearchFragment newInstance() {
        return new VoiceSearchFragment();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // A no-argument Handler binds to the looper of the thread that attaches the fragment. Each
        // Recognizer gets it for its callbacks.
        handler = new Handler();
        presenter = new VoiceSearchPresenter(getSearchActivity(), this);

        restartRunnable = new Runnable() {
            @Override
            public void run() {
                VoiceSearchFragment.this.startRecognition();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is made on every resume because a cancelled java.util.Timer cannot schedule
        // further tasks.
        timer = new Timer();
        // The first run comes after 20 ms, then one every 20 ms at a fixed rate.
        timer.scheduleAtFixedRate(createLevelTimerTask(), 20, 20);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the level polling while the fragment is not resumed.
        timer.cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.release();
        // Ends only the most recent recognizer, because each startRecognition call replaced the
        // field.
        recognizer.cancel();
        recognizer.stopRecording();
    }

    @Override
    public void onDestroyView() {
        // Drops a restart posted by showRecognizingError so it cannot run after the view is gone.
        label.removeCallbacks(restartRunnable);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialised before startRecognition below, which takes the speech kit from
        // ConfigManager.
        ConfigManager.getInstance().init(container.getContext());

        View view = inflater.inflate(R.layout.ser_for_p_voice_search_fragment, container, false);
        indicatorLayout = view.findViewById(R.id.ser_for_p_voice_search_speech_indicator_layout);
        label = (TextView) view.findViewById(R.id.voice_search_label);
        indicator = view.findViewById(R.id.ser_for_p_voice_search_speech_indicator);
        bouncingIndicator = (ImageView) view.findViewById(R.id.ser_for_p_voice_search_speech_bouncing_indicator);
        // The indicator starts hidden and the loader shows a please-wait text until showIndicator
        // runs, through showListening or an error method.
        indicatorLayout.setVisibility(View.GONE);
        indicatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While listening, a tap ends recording. Otherwise the tap first cancels any
                // scheduled restart, so only its own new session starts.
                if (recognizing) {
                    recognizer.stopRecording();
                } else {
                    if (restartRunnable != null)
                        label.removeCallbacks(restartRunnable);
                    startRecognition();
                }
            }
        });
        loader = (ProgressBar) view.findViewById(R.id.ser_for_p_voice_search_loader);
        loader.setVisibility(View.VISIBLE);
        label.setText(R.string.voice_search_please_wait);
        startRecognition();
        return view;
    }

    public SearchFormActivity getSearchActivity() {
        return (SearchFormActivity) super.getBaseActivity();
    }


    public void showListening() {
        showIndicator();
        indicator.setBackgroundResource(R.drawable.voice_search_icon_selector);
        label.setText(R.string.voice_search_label);
        recognizing = true;
    }


    public void showLoader() {
        indicatorLayout.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
    }

    public void showIndicator() {
        indicatorLayout.setVisibility(View.VISIBLE);
        loader.setVisibility(View.GONE);
    }

    public void showRecognizingError() {
        showIndicator();
        label.setText(R.string.voice_search_recognizing_error_msg);
        // Retries after 2000 ms through restartRunnable, unless a tap or onDestroyView removes it
        // first.
        label.postDelayed(restartRunnable, 2000);
        recognizing = false;
    }

    public void showConnectionError() {
        showIndicator();
        label.setText(R.string.voice_search_connection_error_msg);
        // Unlike the recognizing error, this schedules no restart, so a new session starts only on
        // a tap.
        indicator.setBackgroundResource(R.drawable.voice_search_icon_inactive);
        recognizing = false;
    }

    private void startRecognition() {
        // Each call replaces the recognizer field, so later stopRecording, cancel and
        // getAudioLevel calls reach only the newest recognizer.
        recognizer = ConfigManager.getInstance().getSpeechKit().createRecognizer("websearch", 1,
                LocaleManager.getInstance().getCurrentLocale().getSpeechLocale(), presenter, handler);
        recognizer.start();
    }


    private TimerTask createLevelTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread. The size is worked out here and applied on the UI
                // thread.
                // Kept square. For example, level 30 at density 2.0 gives 120 px, limited to
                // getMaxHeight().
                final int size = Math.min(bouncingIndicator.getMaxHeight(),
                        (int) (recognizer.getAudioLevel() * 2.0f * getActivity().getResources().getDisplayMetrics().density));
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final ViewGroup.LayoutParams params = bouncingIndicator.getLayoutParams();
                        params.height = params.width = size;
                        bouncingIndicator.setLayoutParams(params);
                        bouncingIndicator.postInvalidate();
                    }
                });
            }
        };
    }


}
