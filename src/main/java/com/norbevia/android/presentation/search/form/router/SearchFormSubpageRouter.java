package com.norbevia.android.presentation.search.form.router;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norbevia.android.presentation.common.widget.calendar.presenter.CalendarFragment;
import com.norbevia.android.presentation.search.form.model.DateRange;
import com.norbevia.android.presentation.search.form.model.SearchFormModel;

import permission.util.PermissionUtil;
import timber.log.Timber;

/**
 * The search form's subpages: the calendar (a dialog over the form) and voice search (the
 * device's speech recognizer, once the microphone is allowed). Closing closes the open subpage,
 * or the form when none is open.
 */
public class SearchFormSubpageRouter {

    static final String CALENDAR_TAG = "SEARCH_FORM_CALENDAR";
    /**
     * The form's request codes for the recognizer and the microphone permission (see
     * SearchFormActivity).
     */
    static final int VOICE_REQUEST_CODE = 23875;
    static final int VOICE_PERMISSION_REQUEST_CODE = 52518;

    private final SearchFormActivity activity;
    private final SearchFormModel model;
    private boolean voiceSearchOpen;

    public SearchFormSubpageRouter(SearchFormActivity activity, SearchFormModel model) {
        this.activity = activity;
        this.model = model;
    }

    public void openCalendar() {
        DateRange dates = model.getDateRange().getValue();
        CalendarFragment calendar = activity.createCalendarFragment(dates.getCheckInDate(), dates.getCheckOutDate(), false, false);
        calendar.show(activity.getSupportFragmentManager(), CALENDAR_TAG);
    }

    public void startVoiceSearch() {
        if (!PermissionUtil.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, VOICE_PERMISSION_REQUEST_CODE);
            return;
        }
        try {
            voiceSearchOpen = true;
            activity.startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM), VOICE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            voiceSearchOpen = false;
            Timber.w(e, "No speech recognizer on the device");
        }
    }

    public void onVoicePermissionDenied() {
        voiceSearchOpen = false;
    }

    public boolean isSubpageOpen() {
        return calendar() != null || voiceSearchOpen;
    }

    /**
     * Back on the form: the recognizer has answered, so voice search is no longer open.
     */
    public void refresh() {
        voiceSearchOpen = false;
    }

    public void close() {
        DialogFragment calendar = calendar();
        if (calendar != null) {
            calendar.dismissAllowingStateLoss();
        } else if (voiceSearchOpen) {
            voiceSearchOpen = false;
        } else {
            activity.finish();
        }
    }

    private DialogFragment calendar() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(CALENDAR_TAG);
        return fragment instanceof DialogFragment && fragment.isAdded() ? (DialogFragment) fragment : null;
    }
}
