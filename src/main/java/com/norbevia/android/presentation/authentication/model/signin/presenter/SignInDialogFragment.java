/*
 * Shows sign-in as a frameless dialog that embeds a child SignInFragment, forwarding this
 * fragment's own arguments to it. onCreateView inflates the sign-in layout, sets its title, and
 * adds the child only when the container is still empty. Activity results arriving here are passed
 * down to child fragments that are neither detached nor being removed. onResume records the host
 * activity in ActivityHolder and dismisses the dialog at once if the user service reports a
 * logged-in user. onDismiss records the host activity under its own class name and asks the child
 * to restore credentials.
 */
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
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.util.ValidationUtils;

import java.util.List;

public class SignInDialogFragment extends HcomBaseDialogFragment {

    private void addChildSignInFragment() {
        FragmentTransaction signInFragTrans = getChildFragmentManager().beginTransaction();
        // newInstance sets no arguments, so the child receives whatever bundle the caller
        // attached, or null if none was attached.
        signInFragTrans.add(R.id.signInContainer, SignInFragment.newInstance(getArguments()));
        signInFragTrans.commit();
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
        FragmentManager manager = getChildFragmentManager();
        if (manager != null) {
            List<Fragment> fragments = manager.getFragments();
            if (ValidationUtils.isNotEmpty(fragments)) {
                for (Fragment fragment : fragments) {
                    // Fragments that are null, detached or on their way out are skipped, so only
                    // live children receive the result.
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
        // STYLE_NO_FRAME drops the standard dialog frame, leaving the look to the given style.
        setStyle(STYLE_NO_FRAME, R.style.tab_signin_dialog_fragment_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflateView(inflater, container);
        // Once the container holds a fragment, such as one restored after recreation, no second
        // child is added on top of it.
        if (getChildFragmentManager().findFragmentById(R.id.signInContainer) == null) {
            addChildSignInFragment();
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // AndroidX's Fragment drops its used child fragment manager itself right after onDetach; the
        // old support library's workaround of nulling it by reflection would make that step fail.
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        BaseActivity activity = getHcomActivity();

        if (ValidationUtils.isNotNull(activity)) {
            // The key is the activity's simple class name, unlike in onResume, where the key is
            // this dialog's class name.
            ActivityHolder.getInstance().put(activity.getClass().getSimpleName(), activity);

            SignInFragment fragment = (SignInFragment) getChildFragmentManager().findFragmentById(R.id.signInContainer);
            fragment.restoreCredentials();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores the host activity under SignInDialogFragment's simple name while the dialog is
        // visible.
        ActivityHolder.getInstance().put(SignInDialogFragment.class.getSimpleName(), getActivity());
        if (AppComponent.AppComponentHelper.get(requireContext()).userService().isLoggedIn()) {
            // If the user is already logged in, the dialog closes. dismissAllowingStateLoss lets
            // this happen even if the host's state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();

        // getDialog returns null when this fragment is not shown as a dialog, so the outside-touch
        // setting is applied only when one exists.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
    }
}
