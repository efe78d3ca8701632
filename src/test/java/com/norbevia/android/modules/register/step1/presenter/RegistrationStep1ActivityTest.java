package com.norbevia.android.modules.register.step1.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.register.step1.presenter.listener.RegistrationStep1ListenerFactory;
import com.norbevia.android.modules.register.step1.view.RegistrationStep1View;
import com.norbevia.android.modules.register.step2.presenter.RegistrationStep2Activity;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The first registration step checks its form on submit: a form without the required fields
 * shows their errors and stays; a complete one goes on to the second step with what was entered.
 * The screen is a support-library (appcompat-v7) activity, which can't be created under
 * Robolectric here (as CHPMenuActivityTest says), so the screen is only attached, holds its
 * layout and the submit listener that its creation binds.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationStep1ActivityTest {

    @Test
    public void anIncompleteFormShowsItsErrorsAndAFullOneMovesOnToStep2() {
        RegistrationStep1Activity screen = Robolectric.buildActivity(RegistrationStep1Activity.class).get();
        screen.getWindow().setContentView(R.layout.reg_st1_p_registrationstep1);
        RegistrationStep1View form = new RegistrationStep1View(screen.getWindow());
        RegistrationContext registration = new RegistrationContext();
        registration.setRegistrationParameters(new RegistrationParameters());
        View.OnClickListener submit = RegistrationStep1ListenerFactory.getSubmitListener(screen, registration, form);

        form.getEmailAddress().setText("carol@example.com");
        form.getEmailAddressConfirm().setText("carol@example.org");
        submit.onClick(form.getSubmit());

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
        submit.onClick(form.getSubmit());

        assertEquals(View.GONE, form.getErrorMessageViewGroup().getVisibility());
        Intent step2 = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(RegistrationStep2Activity.class.getName(), step2.getComponent().getClassName());
        RegistrationContext handedOn = (RegistrationContext) step2.getSerializableExtra("model");
        assertEquals("carol@example.com", handedOn.getRegistrationParameters().getEmailAddress());
        assertEquals("Bristol", handedOn.getRegistrationParameters().getCity());
    }
}
