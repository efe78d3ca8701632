/*
 * Builds a Host activity whose page holds only the e-mail and password fields, with the address
 * padded by spaces. SignInRequestManager.signIn is replaced to capture its arguments. One click on
 * the listener should give one showProgress call on the host and pass the address and password on
 * exactly as typed, spaces included.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.listener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.modules.authentication.model.signin.SignInRequestManager;
import com.norbevia.android.modules.authentication.signin.view.SignInView;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign-in page's button shows progress and signs in with the typed address and password, untrimmed. */
@RunWith(RobolectricTestRunner.class)
public class SignInPageSignInButtonOnClickListenerTest {

    /** A screen of the older tree holding the page's two fields; it keeps the platform's widgets. */
    public static class Host extends HcomBaseActivity {
        /**
         * Counts showProgress calls instead of showing anything.
         */
        int progressShown;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate, so this factory is the one in place; LayoutInflater
            // accepts a factory only once. It returns null for every view, which leaves each view
            // to the default inflation.
            LayoutInflater.from(this).setFactory2(new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    return null;
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    return null;
                }
            });
            super.onCreate(savedInstanceState);
            LinearLayout page = new LinearLayout(this);
            // Leading and trailing spaces let the assert show that the listener does not trim the
            // address.
            page.addView(field(R.id.txt_sign_in_email_address, " guest@example.com "));
            page.addView(field(R.id.txt_sign_in_password, "secret"));
            // Straight on the window: AppCompat's own content frame is inflated from AndroidX's resources.
            getWindow().setContentView(page);
        }

        private EditText field(int id, String text) {
            EditText field = new EditText(this);
            field.setId(id);
            field.setText(text);
            return field;
        }

        @Override
        public void showProgress() {
            progressShown++;
        }
    }

    @Test
    public void aClickSignsInWithTheTypedCredentials() {
        // Only create() runs, which is enough for the two fields to be on the window.
        Host host = Robolectric.buildActivity(Host.class).create().get();
        final String[] signedIn = new String[2];
        // signIn is overridden so no request is made; the array keeps the two arguments it
        // receives.
        SignInRequestManager manager = new SignInRequestManager(host, null) {
            @Override
            public void signIn(String email, String password) {
                signedIn[0] = email;
                signedIn[1] = password;
            }
        };

        // The view is built over the host's window, where both ids are found. The clicked view is
        // null, so the listener must read nothing from it.
        new SignInPageSignInButtonOnClickListener(host, manager, new SignInView(host.getWindow())).onClick(null);

        // One progress call for one click.
        assertEquals(1, host.progressShown);
        assertArrayEquals(new String[] {" guest@example.com ", "secret"}, signedIn);
    }
}
