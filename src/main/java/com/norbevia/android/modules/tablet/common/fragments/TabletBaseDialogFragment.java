/*
 * Base for tablet dialogs: it applies the default tablet dialog style, lets a touch outside cancel
 * the dialog, and reports the dialog as the current screen while it is resumed, then the host
 * activity again on dismissal.
 */
package com.norbevia.android.modules.tablet.common.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.logic.analytics.ScreenTracker;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseDialogFragment;
import com.norbevia.android.common.util.ObjectUtils;

public abstract class TabletBaseDialogFragment extends HcomBaseDialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DefaultTabletTheme_Dialog);
	}

	@Override
	public void onStart() {
		super.onStart();
		// getDialog() is null when the fragment isn't shown as a dialog, hence the guard.
		if (getDialog() != null) {
			getDialog().setCanceledOnTouchOutside(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ScreenTracker.getInstance().setCurrentScreen(getClass().getSimpleName(), getActivity());
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		FragmentActivity activity = getActivity();
		// Before super, the host activity is reported as the current screen again; this is skipped
		// when the fragment no longer has an activity.
		if (ObjectUtils.isNotEmpty(activity)) {
			ScreenTracker.getInstance().setCurrentScreen(activity.getClass().getSimpleName(), activity);
		}
		super.onDismiss(dialog);
	}
}
