/*
 * Gives trip subpage fragments a fixed setup: onCreateView inflates the subclass layout and hands
 * it to initViews, and onActivityCreated later asks a SubpageHost activity to show the subclass
 * title. Subclasses supply only the three resource and view hooks.
 */
package com.norbevia.android.presentation.trips.details.subpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.presentation.common.subpage.SubpageHost;

/**
 * Base class for trip details subpage fragments. Sets the host's action bar title and inflates the layout.
 */
public abstract class TripDetailsSubPageBaseFragment extends HcomBaseFragment {

	/**
	 * The extras key is built from the canonical class name, so it stays distinct from keys built
	 * the same way from other classes.
	 */
	public static final String EXTRA_MODEL_KEY = TripDetailsSubPageBaseFragment.class.getCanonicalName() + ".EXTRA_MODEL";
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a SubpageHost activity gets its title changed; other activities are left alone.
        if (getActivity() instanceof SubpageHost) {
            ((SubpageHost) getActivity()).setActionBarTitle(getResources().getString(getTitleResId()));
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parent = inflater.inflate(getLayoutResId(), container, false);
		initViews(parent);
		return parent;
	}

	
	/**
	 * The activity that hosts this subpage; null once detached.
	 */
	protected FragmentActivity getHostActivity() {
		return getActivity();
	}

	protected abstract int getLayoutResId();
	
	protected abstract void initViews(View parent);
	
	protected abstract int getTitleResId();

}
