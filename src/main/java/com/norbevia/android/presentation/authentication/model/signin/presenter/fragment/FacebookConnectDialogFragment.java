/*
 * Shows a frameless slide-up dialog that hosts FacebookConnectFragment in its
 * connectFragmentContainer and passes lifecycle events on to it. onCreate sets the style, and
 * onCreateView inflates the frame and adds the child only on first creation. onActivityResult
 * forwards results to the live child fragments. onResume closes the dialog once the user service
 * reports a signed-in user. onDismiss re-registers the host activity in ActivityHolder and tells
 * the child to dismiss its sign-in presenter.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseDialogFragment;
import com.norbevia.android.presentation.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.util.CollectionUtils;

import java.util.List;

import app.core.shared.logic.context.ActivityHolder;

public class FacebookConnectDialogFragment extends HcomBaseDialogFragment {

    private void addConnectFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The dialog's own arguments are passed through unchanged, so the child reads its sign-in
        // model and deeplink flag from whatever the caller set on this dialog.
        transaction.add(R.id.connectFragmentContainer, FacebookConnectFragment.newInstance(getArguments()));
        transaction.commit();
    }

    public static FacebookConnectDialogFragment newInstance() {
        return new FacebookConnectDialogFragment();
    }

    private View createDialogView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_slideout_connect, container);

        TextView message = (TextView) view.findViewById(R.id.product_mktTintMainActionOrange);
        message.setText(R.string.identify_title);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            for (Fragment fragment : fragmentList) {
                // Null entries are skipped, and so are children that are detached or being
                // removed, so results only reach fragments that are still in place.
                if (fragment != null && !fragment.isDetached() && !fragment.isRemoving()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.slide_up_dialog_view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createDialogView(inflater, container);
        // On recreation the child fragment manager restores the existing child, so adding it again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            addConnectFragment();
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        BaseActivity activity = getHcomActivity();
        if (CollectionUtils.isNotNull(activity)) {
            ActivityHolder.getInstance().put(activity.getClass().getSimpleName(), activity);
            // The cast assumes the fragment found in connectFragmentContainer is the
            // FacebookConnectFragment added in addConnectFragment.
            FacebookConnectFragment facebookConnectFragment = (FacebookConnectFragment) getChildFragmentManager().findFragmentById(
                    R.id.connectFragmentContainer);
            facebookConnectFragment.dismissPresenter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityHolder.getInstance().put(getClass().getSimpleName(), getActivity());
        // This is checked on every resume, so coming back with a session closes the dialog.
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws after state has
        // been saved.
        if (AppComponent.AppComponentHelper.get(requireContext()).userService().isLoggedIn()) {
            dismissAllowingStateLoss(); // after successful sign in, dismiss the whole dialog
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // getDialog() is null when the fragment is not shown as a dialog, so the outside-touch
            // setting is applied only when a dialog exists.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}
