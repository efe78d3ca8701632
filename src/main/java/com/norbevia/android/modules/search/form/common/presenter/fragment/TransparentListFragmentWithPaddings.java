/*
 * Keeps the parent's click routing to the adapter's item handlers but inflates the padded list
 * layout instead of the action-bar-aligned one.
 */
package com.norbevia.android.modules.search.form.common.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;

public class TransparentListFragmentWithPaddings extends TransparentListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ser_for_p_list_fragment_base_layout, container, false);
    }
}
