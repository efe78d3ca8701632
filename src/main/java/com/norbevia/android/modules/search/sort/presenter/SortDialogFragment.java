/*
 * Shows the sort options in a frameless list dialog and reports the tapped option to a
 * SortOptionListener. setSortOptions must run before the content view is built, because
 * createContentView both snapshots the list into savedSortOptions and hands it to the adapter.
 * Tapping a row notifies the listener and then dismisses the dialog. Cancelling the dialog,
 * including by a touch outside it, puts the snapshot back into sortOptions.
 */
package com.norbevia.android.modules.search.sort.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.dialog.base.BaseUserInputDialogFragment;
import com.norbevia.android.modules.search.helper.FilterListHelper;
import com.norbevia.android.modules.search.model.SortOption;
import com.norbevia.android.modules.search.sort.listener.SortOptionListener;

import java.util.List;

/**
 * Custom sort list dialog.
 */
public class SortDialogFragment extends BaseUserInputDialogFragment implements OnItemClickListener {

    private SortOptionListener listener;
    private ListView listView;
    private List<SortOption> sortOptions;
    private List<SortOption> savedSortOptions;

    public static SortDialogFragment newInstance() {
        return new SortDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the frame and applies a custom dialog theme from the app resources.
        setStyle(STYLE_NO_FRAME, R.style.calendar_dialog_background);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A touch outside cancels the dialog, which goes through onCancel and restores the saved
        // options.
        getDialog().setCanceledOnTouchOutside(true);
        setUpDialog();
        return v;
    }

    @Override
    protected void onDialogReady() {
        // not implemented
    }

    public void setListener(SortOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getTitleResId() {
        return R.string.ser_res_p_searchresultlist_sort_dialog_title_text;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The position maps straight into sortOptions because the adapter was built from that
            // same list.
            listener.onSortOptionSelected(this.sortOptions.get(position));
        }
        // The dialog is dismissed whether or not a listener is set.
        getDialog().dismiss();
    }

    @Override
    public void onDismissed() {
        // not implemented
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View top = inflater.inflate(R.layout.ser_res_p_dialog_window, container, false);

        // The layout must contain a ListView with the platform list id; otherwise listView is null
        // and setAdapter throws.
        listView = (ListView) top.findViewById(android.R.id.list);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // kept so that cancelling the dialog can restore the options
        this.savedSortOptions = new FilterListHelper().copyList(sortOptions);

        SortOptionAdapter adapter = new SortOptionAdapter(getActivity(), sortOptions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        return top;
    }

    private void restoreSortOptions() {
        this.sortOptions = this.savedSortOptions;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        restoreSortOptions();
    }

    public void setSortOptions(List<SortOption> sortOptions) {
        // Stores the list returned by FilterListHelper.copyList rather than keeping the caller's
        // reference.
        this.sortOptions = new FilterListHelper().copyList(sortOptions);
    }
}
