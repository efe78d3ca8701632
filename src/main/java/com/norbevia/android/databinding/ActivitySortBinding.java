/*
 * Fills the sort list from a SortPresenter's choices once, in setPresenter, and checks the
 * selected one. Taps are reported back to the presenter as the tapped Choice.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.ui.search.sort.presenter.SortPresenter;

import java.util.List;

/**
 * Binding of layout/activity_sort: the toolbar and the list of sort choices (one checked, the
 * selected one); tapping a choice hands it to the presenter.
 */
public class ActivitySortBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ListView sortChoices;

    protected ActivitySortBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        sortChoices = root.findViewById(R.id.sortChoices);
    }

    public static ActivitySortBinding bind(View root) {
        return new ActivitySortBinding(root);
    }

    public void setPresenter(SortPresenter presenter) {
        List<Choice> choices = presenter.getChoices();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(sortChoices.getContext(), android.R.layout.simple_list_item_single_choice);
        // Labels are added in the same order as the choices, so a list position is also the index
        // into choices, both here and in the click listener.
        for (int i = 0; i < choices.size(); i++) {
            adapter.add(choices.get(i).getLabel());
        }
        // Choice mode is set before checking because setItemChecked does nothing in
        // CHOICE_MODE_NONE. Checking follows setAdapter because setting an adapter clears the
        // check states.
        sortChoices.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        sortChoices.setAdapter(adapter);
        for (int i = 0; i < choices.size(); i++) {
            // A null selected value counts as unchecked, and single mode keeps only the last
            // checked row. For example, choices A(false), B(true), C(null) leave B checked, while
            // two true choices leave only the later one checked.
            sortChoices.setItemChecked(i, Boolean.TRUE.equals(choices.get(i).getSelected()));
        }
        sortChoices.setOnItemClickListener((parent, view, position, id) -> presenter.onChoiceSelected(choices.get(position)));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
