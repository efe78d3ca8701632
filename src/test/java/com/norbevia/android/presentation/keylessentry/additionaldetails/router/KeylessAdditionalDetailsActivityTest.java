/*
 * Drives the details form for a reservation id passed as an intent extra. Text fields are typed
 * directly, and the country and nationality rows are answered by feeding ChoiceActivity results
 * back through the activity shadow. The review dialog is read and confirmed with the main looper
 * idled around it. The saved details are then read back through a new KeylessEntryService for the
 * session's user and the same itinerary id.
 */
package com.norbevia.android.presentation.keylessentry.additionaldetails.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams;
import com.norbevia.android.logic.keylessentry.KeylessEntryService;
import com.norbevia.android.presentation.keylessentry.checkin.router.KeylessEntryCheckInActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * The guest's details form of a reservation: no review until the country and nationality are
 * chosen; the review lists the filled details, and confirming it saves them and opens the
 * reservation's check-in.
 */
@RunWith(RobolectricTestRunner.class)
public class KeylessAdditionalDetailsActivityTest {

    @Test
    public void confirmedDetailsAreSavedAndTheCheckInOpens() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), KeylessAdditionalDetailsActivity.class)
                .putExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey(), "7231077");
        KeylessAdditionalDetailsActivity activity = Robolectric.buildActivity(KeylessAdditionalDetailsActivity.class, start).setup().get();
        ((TextView) activity.findViewById(R.id.firstName)).setText("Alice");
        ((TextView) activity.findViewById(R.id.lastName)).setText("Marsh");
        ((TextView) activity.findViewById(R.id.city)).setText("Lisbon");

        // With the country and nationality still empty, continue must open no dialog at all.
        activity.findViewById(R.id.continueButton).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // Each value is the stored code and each label the text shown, so the form displays the
        // label while the saved params keep the value.
        choose(activity, R.id.country, "PRT", "Portugal");
        choose(activity, R.id.nationality, "SWE", "Swedish");
        assertEquals("Portugal", ((TextView) activity.findViewById(R.id.country)).getText().toString());

        activity.findViewById(R.id.continueButton).performClick();
        // Idling the main looper runs any posted work before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message lists the typed first name, last name and city, then the chosen country and
        // nationality labels, one per line in that order.
        assertEquals("Alice\nMarsh\nLisbon\nPortugal\nSwedish",
                ((TextView) review.findViewById(android.R.id.message)).getText().toString());
        review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirm click's work is idled through before the started intent and the stored
        // params are checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeylessEntryCheckInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7231077", next.getStringExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey()));
        // A separate KeylessEntryService built on the activity reads what the form stored, keyed
        // by the session user and the itinerary id.
        KeylessAdditionalReservationParams saved = new KeylessEntryService(activity)
                .loadReservationParams(AppComponent.AppComponentHelper.get(activity).userService().getSession().getUser(), "7231077");
        assertEquals("Lisbon", saved.getCity());
        // Nationality is stored as the chosen code, not the label the form shows.
        assertEquals("SWE", saved.getNationality().getValue());
    }

    /**
     * Clicks the row and asserts that it asked ChoiceActivity for a result. It then answers that
     * same request with RESULT_OK and a one-item ArrayList, which is put as a Serializable extra.
     * receiveResult matches the intent against the requests started for a result.
     */
    private static void choose(KeylessAdditionalDetailsActivity activity, int row, String value, String label) {
        activity.findViewById(row).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChoiceActivity.class.getName(), chooser.getComponent().getClassName());
        Choice choice = new Choice();
        choice.setValue(value);
        choice.setLabel(label);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(ExtraKey.CHOICE_ITEM.getKey(), new ArrayList<>(Collections.singletonList(choice))));
    }
}
