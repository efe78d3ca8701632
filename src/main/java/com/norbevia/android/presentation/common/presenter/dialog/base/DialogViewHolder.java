package com.norbevia.android.presentation.common.presenter.dialog.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of a user input dialog's layout: its title, the container that takes the dialog's own
 * content, and the confirm and cancel buttons.
 */
public class DialogViewHolder {

    private final TextView titleView;
    private final ViewGroup contentContainer;
    private final Button confirmButton;
    private final Button cancelButton;

    public DialogViewHolder(View view) {
        titleView = view.findViewById(R.id.user_input_dialog_title);
        contentContainer = view.findViewById(R.id.user_input_dialog_content);
        confirmButton = view.findViewById(R.id.user_input_dialog_confirm);
        cancelButton = view.findViewById(R.id.user_input_dialog_cancel);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
