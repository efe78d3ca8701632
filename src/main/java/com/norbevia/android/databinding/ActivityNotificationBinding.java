/*
 * Mirrors up to four observable view models onto the notification screen. Each typed setter moves
 * the shared onChange callback from the old model to the new one and marks the binding dirty.
 * apply() then copies each non-null model's state onto the views, either from executeBindings or
 * straight from any property change. Message rows are rebuilt only when the inbox list reference
 * changes. The web view reloads only when the detail URL differs from the last one it loaded.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.ui.notification.inbox.viewmodel.DriveDirectMessageViewModel;
import com.norbevia.android.ui.notification.inbox.viewmodel.InboxMessageDetailViewModel;
import com.norbevia.android.ui.notification.inbox.viewmodel.LocalMessageViewModel;
import com.norbevia.android.ui.notification.inbox.viewmodel.NotificationViewModel;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

import java.util.List;

/**
 * Binding of layout/activity_notification: the inbox list (a row per page and per inbox message)
 * and its three pages, each shown while its view model says so; the message page loads its URL.
 */
public class ActivityNotificationBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final WebView webView;
    private final View list;
    private final ViewGroup inboxMessages;
    private final View driveDirectPage;
    private final View localMessagesPage;

    /**
     * All four models share this callback, so a change in any of them re-applies the whole screen.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            apply();
        }
    };

    private NotificationViewModel viewModel;
    private DriveDirectMessageViewModel driveDirectViewModel;
    private LocalMessageViewModel localMessageViewModel;
    private InboxMessageDetailViewModel detailViewModel;
    /**
     * The last URL given to the web view, kept so that a change to visibility alone doesn't reload
     * the page.
     */
    private String loadedUrl;
    /**
     * This is compared by reference, so a new list rebuilds the rows while a list changed in place
     * keeps the old ones.
     */
    private List<InboxMessage> shownMessages;
    private boolean dirty;

    protected ActivityNotificationBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        webView = root.findViewById(R.id.webView);
        list = root.findViewById(R.id.notification_list);
        inboxMessages = root.findViewById(R.id.notification_inbox_messages);
        driveDirectPage = root.findViewById(R.id.notification_drive_direct_page);
        localMessagesPage = root.findViewById(R.id.notification_local_messages_page);
        // The listener reads the viewModel field at tap time, so taps go to whichever model was
        // set last.
        root.findViewById(R.id.notification_drive_direct_row).setOnClickListener(view -> viewModel.onDriveDirectMessageClick());
        root.findViewById(R.id.notification_local_messages_row).setOnClickListener(view -> viewModel.onLocalMessagesClick());
    }

    public static ActivityNotificationBinding bind(View root) {
        return new ActivityNotificationBinding(root);
    }

    public void setViewModel(NotificationViewModel viewModel) {
        this.viewModel = watch(this.viewModel, viewModel);
    }

    public void setDriveDirectViewModel(DriveDirectMessageViewModel driveDirectViewModel) {
        this.driveDirectViewModel = watch(this.driveDirectViewModel, driveDirectViewModel);
    }

    public void setLocalMessageViewModel(LocalMessageViewModel localMessageViewModel) {
        this.localMessageViewModel = watch(this.localMessageViewModel, localMessageViewModel);
    }

    public void setDetailViewModel(InboxMessageDetailViewModel detailViewModel) {
        this.detailViewModel = watch(this.detailViewModel, detailViewModel);
    }

    /**
     * Either side may be null; for example, setViewModel(null) only detaches the old model. The
     * views change at the next executeBindings, not here.
     */
    private <T extends Observable> T watch(T old, T value) {
        if (old != null) {
            old.removeOnPropertyChangedCallback(onChange);
        }
        if (value != null) {
            value.addOnPropertyChangedCallback(onChange);
        }
        dirty = true;
        return value;
    }

    /**
     * A null model leaves its views as they were rather than hiding them.
     */
    private void apply() {
        if (viewModel != null) {
            list.setVisibility(viewModel.isListVisible() ? View.VISIBLE : View.GONE);
            if (shownMessages != viewModel.getInboxMessages()) {
                shownMessages = viewModel.getInboxMessages();
                inboxMessages.removeAllViews();
                // Each message gets one TextView labelled with its URL, and each click lambda
                // captures its own message.
                for (InboxMessage message : viewModel.getInboxMessages()) {
                    TextView row = new TextView(inboxMessages.getContext());
                    row.setText(message.url());
                    row.setOnClickListener(view -> viewModel.onInboxMessageClick(message));
                    inboxMessages.addView(row);
                }
            }
        }
        if (driveDirectViewModel != null) {
            driveDirectPage.setVisibility(driveDirectViewModel.isVisible() ? View.VISIBLE : View.GONE);
        }
        if (localMessageViewModel != null) {
            localMessagesPage.setVisibility(localMessageViewModel.isVisible() ? View.VISIBLE : View.GONE);
        }
        if (detailViewModel != null) {
            webView.setVisibility(detailViewModel.isVisible() ? View.VISIBLE : View.GONE);
            String url = detailViewModel.getUrl();
            // A null URL keeps the current page. For example, once URL a is loaded, a later change
            // that leaves getUrl at a equals loadedUrl, so nothing reloads.
            if (url != null && !url.equals(loadedUrl)) {
                loadedUrl = url;
                webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared first so that hasPendingBindings reports false once apply() has run.
        dirty = false;
        apply();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Variables are set only through the typed setters, so every variable id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
    }
}
