package com.norbevia.android.modules.register.step1.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.robospice.service.DeclaredSpiceService;
import com.norbevia.android.modules.register.step1.view.RegistrationStep1View;
import com.norbevia.android.modules.register.step2.presenter.RegistrationStep2Activity;
import com.norbevia.common.model.registration.common.RegistrationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The first registration step checks its form on submit: a form without the required fields
 * shows their errors and stays; a complete one goes on to the second step with what was entered.
 * The screen starts as the sign-up link opens it (an intent with no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationStep1ActivityTest {

    @Test
    public void anIncompleteFormShowsItsErrorsAndAFullOneMovesOnToStep2() {
        DeclaredSpiceService.register();
        RegistrationStep1Activity screen = Robolectric.buildActivity(RegistrationStep1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistrationStep1Activity.class)).setup().get();
        RegistrationStep1View form = new RegistrationStep1View(screen.getWindow());

        form.getEmailAddress().setText("carol@example.com");
        form.getEmailAddressConfirm().setText("carol@example.org");
        form.getSubmit().performClick();

        assertEquals(View.VISIBLE, form.getErrorMessageViewGroup().getVisibility());
        String errors = form.getErrorMessageTextView().getText().toString();
        assertTrue(errors, errors.startsWith(screen.getString(R.string.reg_st1_p_registrationstep1_txt_email_mismatch_error) + "\n"
                + screen.getString(R.string.reg_st1_p_registrationstep1_txt_missing_first_name_error)));
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());

        form.getEmailAddressConfirm().setText("carol@example.com");
        form.getFirstName().setText("Carol");
        form.getLastName().setText("Jones");
        form.getAddress1().setText("1 Quay Street");
        form.getCity().setText("Bristol");
        form.getSubmit().performClick();

        assertEquals(View.GONE, form.getErrorMessageViewGroup().getVisibility());
        Intent step2 = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(RegistrationStep2Activity.class.getName(), step2.getComponent().getClassName());
        RegistrationContext handedOn = (RegistrationContext) step2.getSerializableExtra("model");
        assertEquals("carol@example.com", handedOn.getRegistrationParameters().getEmailAddress());
        assertEquals("Bristol", handedOn.getRegistrationParameters().getCity());
    }
}
