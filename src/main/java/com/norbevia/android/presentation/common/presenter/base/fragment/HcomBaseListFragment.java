package com.norbevia.android.presentation.common.presenter.base.fragment;

import androidx.fragment.app.ListFragment;

/**
 * The base class for the application's list fragments.
 */
public class HcomBaseListFragment extends ListFragment {

}
