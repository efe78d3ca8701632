/*
 * Lists candidate locations for an ambiguous search so the user can pick one. newInstance keeps
 * the locations and listener in fields rather than in arguments and marks the fragment retained,
 * so they are kept across a configuration change only because the instance is retained. The
 * adapter is built once the host activity exists and is filled with the locations. Clicks on list
 * rows are delegated to the adapter.
 */
package com.norbevia.android.modules.search.form.error.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseListFragment;
import com.norbevia.android.modules.search.form.common.listener.SearchFormListener;
import com.norbevia.android.modules.search.form.common.presenter.SearchFormActivity;
import com.norbevia.android.modules.search.form.error.adapter.DisambiguationAdapter;
import com.norbevia.android.modules.search.form.error.viewholder.DisambiguationHeaderHolder;
import com.norbevia.android.modules.search.model.DisambiguationLocation;

import java.util.List;

public class DisambiguationFragment extends HcomBaseListFragment {

    private List<DisambiguationLocation> locations;
    private SearchFormListener searchFormListener;
    private DisambiguationAdapter adapter;

    public static DisambiguationFragment newInstance(List<DisambiguationLocation> locations, SearchFormListener searchFormListener) {
        DisambiguationFragment fragment = new DisambiguationFragment();
        // Stored directly on the instance; nothing is put into a Bundle.
        fragment.locations = locations;
        fragment.searchFormListener = searchFormListener;
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ser_for_p_disambiguation, container, false);
        setupHeader(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here because it needs the host activity, which must be a SearchFormActivity for
        // the cast to succeed. The retained instance outlives its activity, so the listener is
        // taken from the current host rather than the one given to newInstance.
        if (getActivity() instanceof SearchFormListener) {
            searchFormListener = (SearchFormListener) getActivity();
        }
        // When the host does not implement SearchFormListener, the listener given to newInstance
        // is still used here.
        adapter = new DisambiguationAdapter((SearchFormActivity) getActivity(), searchFormListener);
        adapter.setLocations(locations);
        adapter.notifyDataSetChanged();
        // The adapter already holds the locations when it is attached, so the list is populated on
        // first display.
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // adapter is assigned in onActivityCreated, before any row can be tapped.
        adapter.handleItemClick(l, v, position, id);
    }

    private void setupHeader(View view) {
        DisambiguationHeaderHolder headerHolder = new DisambiguationHeaderHolder(view);
        // The header texts are fixed resources and do not depend on the locations.
        headerHolder.getTitleView().setText(R.string.ser_for_p_disambiguation_header);
        headerHolder.getMessageView().setText(R.string.ser_for_p_disambiguation_message);
    }
}
