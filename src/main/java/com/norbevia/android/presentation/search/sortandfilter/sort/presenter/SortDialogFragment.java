/*
 * Shows sort choices in a list dialog, and tapping a row sends that Choice to the
 * SortChangeListener and dismisses the dialog. Because a tap is the whole interaction, the
 * confirm, close and cancel hooks are empty. setChoices must run before the dialog is shown. The
 * list is saved as a parcelable ArrayList and read back in onCreate, so a recreated dialog can
 * rebuild its SortAdapter from the same choices.
 */
package com.norbevia.android.presentation.search.sortandfilter.sort.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.presentation.common.presenter.dialog.base.BaseUserInputDialogFragment;
import com.norbevia.android.presentation.search.sortandfilter.adapter.SortAdapter;
import com.norbevia.android.presentation.search.sortandfilter.sort.listener.SortChangeListener;

import java.util.ArrayList;
import java.util.List;

public class SortDialogFragment extends BaseUserInputDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Bundle key for the choices list in both onSaveInstanceState and onCreate.
     */
    private static final String KEY_CHOICES = "choices";

    private SortChangeListener listener;
    private List<Choice> choices;

    public static SortDialogFragment newInstance() {
        return new SortDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog_background);
        // A dialog the system recreates gets its choices back from the saved state.
        if (savedInstanceState != null) {
            choices = savedInstanceState.getParcelableArrayList(KEY_CHOICES);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelableArrayList needs an ArrayList of Parcelable values, hence the copy. choices
        // must be non-null by now, either from setChoices or from a restore.
        outState.putParcelableArrayList(KEY_CHOICES, new ArrayList<>(choices));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A touch outside cancels the dialog, which ends in the empty onCancel, so nothing is
        // reported.
        getDialog().setCanceledOnTouchOutside(true);
        prepareDialog();
        return view;
    }

    @Override
    public int getTitleResId() {
        return R.string.ser_res_p_searchresultlist_sort_dialog_title_text;
    }

    /**
     * Empty because a choice is applied at once in onItemClick.
     */
    @Override
    protected void onConfirm() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener the tap still dismisses the dialog but reports nothing.
        if (listener != null) {
            // position indexes choices directly, which holds because the adapter below is built
            // over this same list.
            listener.onSortChanged(choices.get(position));
        }
        getDialog().dismiss();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ser_res_p_dialog_window, parent, false);
        ListView list = (ListView) view.findViewById(android.R.id.list);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        SortAdapter adapter = new SortAdapter(getActivity(), choices);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return view;
    }

    public void setChoices(List<Choice> choices) {
        this.choices = choices;
    }

    public void setListener(SortChangeListener listener) {
        this.listener = listener;
    }
}
