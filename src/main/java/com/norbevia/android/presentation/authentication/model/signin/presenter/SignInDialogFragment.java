package com.norbevia.android.presentation.authentication.model.signin.presenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norbevia.android.R;
import com.norbevia.android.presentation.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseDialogFragment;

import app.core.shared.logic.context.ActivityHolder;
import app.core.shared.logic.session.SessionManager;
import app.core.shared.ui.common.presenter.base.activity.BaseActivity;
import app.core.shared.util.ValueUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Dialog form of sign-in that hosts SignInFragment as a child.
 */
public class SignInDialogFragment extends HcomBaseDialogFragment {

    private void addChildSignInFragment() {
        FragmentTransaction signInFragTrans = getChildFragmentManager().beginTransaction();
        // The child receives this dialog's arguments, which newInstance() never sets.
        signInFragTrans.a(R.id.signInContainer, SignInFragment.newInstance(getArguments()));
        signInFragTrans.a();
    }

    public static SignInDialogFragment newInstance() {
        SignInDialogFragment instance = new SignInDialogFragment();
        return instance;
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.aut_sig_p_fragment, container);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.aut_sig_p_signin_actionbar_text);
        return view;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every child that is non-null, attached and not being removed.
        FragmentManager manager = getChildFragmentManager();
        if (manager != null) {
            List<Fragment> fragments = manager.getFragments();
            if (ValueUtils.isNotEmpty(fragments)) {
                for (Fragment fragment : fragments) {
                    if (fragment != null && !fragment.isDetached() && !fragment.isRemoving()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.tab_signin_dialog_fragment_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflateView(inflater, container);
        addChildSignInFragment();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // If the field is absent, detaching fails with a RuntimeException.
        try {

            // Resets the private child fragment manager through reflection
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            p.a.a.c(e, e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs only while an activity is still attached. It assumes the container still holds a
        // SignInFragment.
        BaseActivity activity = getBaseActivity();

        if (ValueUtils.isNotNull(activity)) {
            ActivityHolder.getInstance().put(activity.getClass().getSimpleName(), activity);

            SignInFragment fragment = (SignInFragment) getChildFragmentManager().findFragmentById(R.id.signInContainer);
            fragment.restoreCredentials();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the host activity under this dialog's class name on every resume.
        ActivityHolder.getInstance().put(SignInDialogFragment.class.getSimpleName(), getActivity());
        // Closes at once when already signed in. The state-loss variant lets this run after state
        // is saved.
        if (SessionManager.getInstance().isSignedIn()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();

        if (dialog != null) {
            // Tapping outside dismisses the dialog, which triggers the credential restore in
            // onDismiss.
            dialog.setCanceledOnTouchOutside(true);
        }
    }
}
