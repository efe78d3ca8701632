/*
 * Gives the chatbot information panel's close button its action. setDialogHost stores the host for
 * getDialogHost and makes a tap call its dismiss method, or removes the listener when the host is
 * null. No data-binding expressions exist, so the hooks below do nothing.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.web.presenter.portal.dialog.ChatbotDialogHost;

/**
 * Binding of layout/chatbot_information_dialog: its close button dismisses the panel.
 */
public class ChatbotInformationDialogBinding extends ViewDataBinding {

    /**
     * Typed as a plain View, so any clickable view with this id works.
     */
    public final View chatbotInformationClose;

    private ChatbotDialogHost dialogHost;

    protected ChatbotInformationDialogBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        chatbotInformationClose = root.findViewById(R.id.chatbot_information_close);
    }

    public static ChatbotInformationDialogBinding bind(View root) {
        return new ChatbotInformationDialogBinding(root);
    }

    public void setDialogHost(ChatbotDialogHost dialogHost) {
        this.dialogHost = dialogHost;
        // The lambda captures the parameter, so replacing the host installs a fresh listener.
        chatbotInformationClose.setOnClickListener(dialogHost == null ? null : view -> dialogHost.dismiss());
    }

    public ChatbotDialogHost getDialogHost() {
        return dialogHost;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variable ids are handled.
     */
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
