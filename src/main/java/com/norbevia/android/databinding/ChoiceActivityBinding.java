/*
 * Shows the choice screen's options. setPresenter observes the presenter's choices LiveData
 * without a lifecycle owner, and each emission rebuilds a single-choice list with the selected
 * items checked. An attach-state listener on the root removes that observer when the view leaves
 * the window and adds it again when it returns, because observeForever otherwise keeps it active.
 * A tapped row sends its Choice to the presenter.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import android.arch.lifecycle.Observer;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.presentation.common.choice.presenter.ChoicePresenter;

import java.util.List;

/**
 * Binding of layout/choice_activity: the toolbar and the list of the presenter's choices (their
 * labels, the selected one checked); a tapped row goes to the presenter.
 */
public class ChoiceActivityBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ListView choiceList;

    private ChoicePresenter presenter;

    /**
     * A single observer instance, so removeObserver can match the same object that was added; a
     * new lambda on each call could never be removed.
     */
    private final Observer<List<Choice>> choicesObserver = this::showChoices;

    protected ChoiceActivityBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        choiceList = root.findViewById(R.id.choiceList);
        // Ties the observer to the window, attaching on attach and removing on detach, but only
        // once a presenter has been set.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (presenter != null) {
                    presenter.getChoices().observeForever(choicesObserver);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (presenter != null) {
                    presenter.getChoices().removeObserver(choicesObserver);
                }
            }
        });
    }

    public static ChoiceActivityBinding bind(View root) {
        return new ChoiceActivityBinding(root);
    }

    /**
     * Detaches from the previous presenter's LiveData before switching, so the old list can no
     * longer replace the new one; presenter must not be null.
     */
    public void setPresenter(ChoicePresenter presenter) {
        if (this.presenter != null) {
            this.presenter.getChoices().removeObserver(choicesObserver);
        }
        this.presenter = presenter;
        // If the LiveData already holds a value, observeForever delivers it at once, so the list
        // fills without waiting for a change.
        presenter.getChoices().observeForever(choicesObserver);
        // getItemAtPosition returns the adapter's item, which is a Choice.
        choiceList.setOnItemClickListener((parent, view, position, id) ->
                presenter.onChoiceClicked((Choice) parent.getItemAtPosition(position)));
    }

    public ChoicePresenter getPresenter() {
        return presenter;
    }

    private void showChoices(List<Choice> choices) {
        // A new adapter is set on every emission rather than updating the existing one.
        choiceList.setAdapter(new ArrayAdapter<Choice>(choiceList.getContext(),
                android.R.layout.simple_list_item_single_choice, choices) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                // The single-choice row's root is a CheckedTextView, so the cast holds; the text
                // the base adapter wrote is overwritten with the choice's label.
                android.widget.TextView row = (android.widget.TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getLabel());
                return row;
            }
        });
        for (int i = 0; i < choices.size(); i++) {
            // getSelected may be null, and Boolean.TRUE.equals counts null as unchecked; for
            // example [null, TRUE, FALSE] checks only row 1.
            choiceList.setItemChecked(i, Boolean.TRUE.equals(choices.get(i).getSelected()));
        }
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
