/*
 * Builds a titled dialog whose body comes from a subclass. onCreateView inflates the frame layout,
 * wraps it in a DialogViewHolder, sets the subclass title, wires both buttons to one shared
 * listener and appends the view returned by createContentView to the holder's content container.
 * The listener tells the buttons apart by comparing the clicked view with the holder's buttons;
 * confirm only calls onConfirm, while cancel dismisses first and then calls onClose.
 */
package com.norbevia.android.presentation.common.presenter.dialog.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseDialogFragment;

/**
 * Reuses AlertDialog behaviour (confirm and cancel buttons) for dialogs with custom content.
 */
public abstract class BaseUserInputDialogFragment extends HcomBaseDialogFragment {

    /**
     * Reads viewHolder on each click; onCreateView sets it before the buttons get this listener,
     * so a click always finds it assigned.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View target) {
            if (target.equals(viewHolder.getConfirmButton())) {
                // The dialog stays open here; closing it after a confirm is left to onConfirm, for
                // example by calling dismissDialog.
                onConfirm();
            } else if (target.equals(viewHolder.getCancelButton())) {
                dismissDialog();
                onClose();
            }
        }
    };

    private DialogViewHolder viewHolder;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, 2131821847);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutResId(), container);
        viewHolder = new DialogViewHolder(view);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        viewHolder.getTitleView().setText(getTitleResId());

        viewHolder.getCancelButton().setOnClickListener(clickListener);
        viewHolder.getConfirmButton().setOnClickListener(clickListener);

        final View contentView = createContentView(inflater, viewHolder.getContentContainer(), savedInstanceState);
        viewHolder.getContentContainer().addView(contentView);

        return view;
    }

    protected void dismissDialog() {
        getDialog().dismiss();
    }

    protected int getLayoutResId() {
        return 2131493529;
    }

    /**
     * Called once the cancel button has closed the dialog.
     */
    public void onClose() {
    }

    /**
     * Lets a dialog adjust itself once its views are made; nothing to do by default.
     */
    protected void prepareDialog() {
    }

    public abstract int getTitleResId();

    protected abstract void onConfirm();

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

}
