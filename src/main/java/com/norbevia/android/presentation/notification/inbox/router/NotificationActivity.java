/*
 * Runs the notification inbox screen, which switches between a message list and three detail
 * pages: a drive direct message, local messages, and a Marketing Cloud inbox message shown in a
 * web view. Each show method hides all pages, stores the open page index (0, 1 or 2) on the list
 * view model, makes one page visible, reports the open and refreshes the toolbar. In single-pane
 * mode back closes the open page and brings the list back. The injected public fields must be set
 * before binding, and onCreate uses binding, so onBindingCreated must have run by then.
 */
package com.norbevia.android.presentation.notification.inbox.router;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivityNotificationBinding;
import com.norbevia.android.di.component.notification.NotificationActivityComponent;
import com.norbevia.android.logic.notification.inbox.NotificationInboxReporter;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.ui.common.base.activity.binding.BaseBindingActivity;
import com.norbevia.android.ui.common.navigation.builder.NavigationBuilder;
import com.norbevia.android.ui.notification.inbox.viewmodel.DriveDirectMessageViewModel;
import com.norbevia.android.ui.notification.inbox.viewmodel.InboxMessageDetailViewModel;
import com.norbevia.android.ui.notification.inbox.viewmodel.LocalMessageViewModel;
import com.norbevia.android.ui.notification.inbox.viewmodel.NotificationViewModel;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

import com.annimon.stream.Stream;

@com.norbevia.android.ui.common.navigation.annotation.ActivityAnnotations.Screen
public class NotificationActivity extends BaseBindingActivity implements NotificationRouter {

    // data
    public NotificationViewModel viewModel;
    public DriveDirectMessageViewModel driveDirectViewModel;
    public LocalMessageViewModel localMessageViewModel;
    public InboxMessageDetailViewModel detailViewModel;

    // ui
    ActivityNotificationBinding binding;

    // logic
    public NotificationInboxReporter inboxReporter;
    public MarketingCloudSdk marketingCloudSdk;
    /**
     * When true the list stays visible beside an open page, back never closes pages, and the
     * toolbar title is always shown.
     */
    public boolean twoPane;
    public PreferenceService preferenceStorage;

    @Override
    protected void inject() {
        NotificationActivityComponent.Initializer.init(this).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_notification_activity;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding viewDataBinding) {
        // The cast holds only while the layout from getLayoutId generates
        // ActivityNotificationBinding.
        binding = (ActivityNotificationBinding) viewDataBinding;
        binding.setViewModel(this.viewModel);
        binding.setDriveDirectViewModel(this.driveDirectViewModel);
        binding.setLocalMessageViewModel(this.localMessageViewModel);
        binding.setDetailViewModel(this.detailViewModel);
        // Applies the four view model bindings at once instead of on the next frame.
        binding.executePendingBindings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding.toolbar needs binding to be set already, or this throws.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.slide_notification_inbox_title);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewModel.refresh();
        inboxReporter.reportInboxOpened();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after resume and restore, so the toolbar matches whatever page was reopened.
        updateToolbar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Web view state goes into the same bundle, so case 2 on restore can bring back the detail
        // page.
        binding.webView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // page indices: 0 drive direct message, 1 local messages, 2 inbox message detail
        switch (viewModel.getOpenPage()) {
            // Cases 0 and 1 rerun the show methods, which write the read flag and report a page
            // open again. Case 2 only restores the web view and shows the detail page, without
            // marking anything read. Any other index, such as the -1 stored on back, leaves the
            // views unchanged.
            case 0:
                showDriveDirectMessage();
                break;
            case 1:
                showLocalMessages();
                break;
            case 2:
                binding.webView.restoreState(savedInstanceState);
                detailViewModel.setVisible(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only single-pane mode with a page open is handled here; it hides every page, shows the
        // list and stores -1 as the page. Any other case falls to the default back behaviour.
        if (viewModel.isPageOpen() && !twoPane) {
            driveDirectViewModel.setVisible(false);
            detailViewModel.setVisible(false);
            localMessageViewModel.setVisible(false);
            viewModel.setListVisible(true);
            viewModel.setPageOpen(false, -1);
        } else {
            super.onBackPressed();
        }
        updateToolbar();
    }

    @Override
    public void onReload() {
        super.onReload();
        viewModel.refresh();
    }


    @Override
    public void showDriveDirectMessage() {
        // In single pane the list is hidden while a page is open; in two pane it stays visible.
        viewModel.setListVisible(twoPane);
        hideAllPages();
        // Records in preferences that the drive direct message has been read.
        this.preferenceStorage.put(PreferenceService.PreferenceKey.LOCAL_MESSAGE_DRIVE_DIRECT_READ, Boolean.TRUE);
        viewModel.setPageOpen(true, 0);
        driveDirectViewModel.setVisible(true);
        inboxReporter.reportPageOpened();
        updateToolbar();
    }

    @Override
    public void showLocalMessages() {
        viewModel.setListVisible(twoPane);
        hideAllPages();
        viewModel.setPageOpen(true, 1);
        this.preferenceStorage.put(PreferenceService.PreferenceKey.LOCAL_MESSAGE_READ, Boolean.TRUE);
        localMessageViewModel.setVisible(true);
        inboxReporter.reportPageOpened();
        updateToolbar();
    }

    @Override
    public void showInboxMessage(String messageUrl) {
        viewModel.setListVisible(twoPane);
        hideAllPages();
        detailViewModel.setVisible(true);
        viewModel.setPageOpen(true, 2);
        detailViewModel.setUrl(messageUrl);
        // Looks up the SDK message by URL, so the tracking and read state follow the shown URL.
        markInboxMessageRead(messageUrl);
        inboxReporter.reportPageOpened();
        updateToolbar();
    }

    @Override
    public void openMainScreen() {
        new NavigationBuilder().forMainScreen(this).launch();
    }

    @Override
    public void openLink(final String link) {
        new NavigationBuilder().forLink(this, link).navigate();
    }

    private void hideAllPages() {
        driveDirectViewModel.setVisible(false);
        localMessageViewModel.setVisible(false);
        detailViewModel.setVisible(false);
    }

    private void markInboxMessageRead(String messageUrl) {
        // With no SDK instance nothing is tracked or marked.
        if (marketingCloudSdk != null) {
            // Scans every inbox message and takes the first whose URL matches while ignoring case;
            // no match gives null.
            InboxMessage message = Stream.of(marketingCloudSdk.getInboxMessageManager().getMessages()).filter(m -> m.url().equalsIgnoreCase(messageUrl)).findFirst().orElse(null);
            if (message != null) {
                // Sends the open event first, then marks the message read in the SDK.
                marketingCloudSdk.getAnalyticsManager().trackInboxOpenEvent(message);
                marketingCloudSdk.getInboxMessageManager().setMessageRead(message);
            }

        }
    }

    private void updateToolbar() {
        // For example, in single pane with page 2 open the title is hidden; with no page open it
        // shows the inbox title.
        if (twoPane || !viewModel.isPageOpen()) {
            getSupportActionBar().setTitle(R.string.slide_notification_inbox_title);
            getSupportActionBar().setDisplayShowTitleEnabled(true);

        } else {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}
