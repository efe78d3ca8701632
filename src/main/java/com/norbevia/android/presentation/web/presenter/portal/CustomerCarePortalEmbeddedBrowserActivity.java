/*
 * Customer care portal in the embedded browser, driven by session callbacks from its
 * PortalWebClient. Lock, sign-in and reset each set the two state flags, then restyle the toolbar
 * title, colors and options menu. The flags decide what the home button does and which chat-info
 * menu item shows. The chat-info fragment is added over the top container under the tag
 * "chatinfo"; while it shows, the toolbar elevation is saved and zeroed, and hiding it by home,
 * back or the fragment's dismiss puts the saved value back. The start URL is the legacy config URL
 * when set, otherwise the portal URL.
 */
package com.norbevia.android.presentation.web.presenter.portal;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.norbevia.android.R;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.presentation.web.presenter.page.handler.PortalUrlHandler;
import com.norbevia.android.presentation.web.presenter.navigation.NavigationBuilderImpl;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.presenter.portal.dialog.ChatbotInformationDialogFragment;
import com.norbevia.android.presentation.web.presenter.client.PortalWebClient;
import com.norbevia.android.presentation.web.presenter.util.WebViewHelper;

import java.util.List;

public class CustomerCarePortalEmbeddedBrowserActivity extends EmbeddedBrowserActivity implements PortalWebClient.PortalListener {

    /**
     * True after onSessionLocked; onSignedIn leaves it set, and only a reset or a home click
     * clears it.
     */
    private boolean showingDefaultPage;
    /**
     * Set by onSignedIn and cleared by lock, reset and home click; it gates both chat-info menu
     * items.
     */
    private boolean isSignedIn;
    /**
     * Toolbar elevation captured when chat info opens; stays 0 until chat info is first shown.
     */
    private float savedElevation;

    private String buildPortalUrl() {
        // The page title is the single format argument for the configured portal URL.
        return String.format(ConfigService.getString(ConfigKey.CUSTOMER_CARE_PORTAL_URL), getPageTitle());
    }

    private Fragment findChatInfoFragment() {
        // Returns null when no fragment with the tag is attached, which isChatInfoShown relies on.
        return getSupportFragmentManager().findFragmentByTag("chatinfo");
    }

    private String getLegacyUrl() {
        return ConfigService.getString(ConfigKey.LEGACY_CCP_URL);
    }

    private boolean isChatInfoShown() {
        return findChatInfoFragment() != null;
    }

    private void handleHomeClick() {
        // Priority order: an open chat info closes first; otherwise on the locked splash or when
        // signed in, the start URL reloads and both flags clear; otherwise normal back handling
        // runs. Example: signed in with no chat info loads getMobileSiteUrl() and leaves
        // isSignedIn false.
        if (isChatInfoShown()) {
            hideChatInfo();
        } else if (showingDefaultPage || isSignedIn) {
            getWebViewHolder().getWebView().loadUrl(getMobileSiteUrl());
            showingDefaultPage = false;
            isSignedIn = false;
        } else {
            handleBackAction();
        }
    }

    private void hideChatInfo() {
        // Elevation comes back before the fragment is removed, undoing the zeroing done in
        // showChatInfo.
        getToolbar().setElevation(savedElevation);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(findChatInfoFragment());
        ft.commit();
    }

    private void applyDefaultTheme() {
        getToolbar().setBackgroundColor(ResourceHelper.getColorFromAttr(this, R.attr.colorPrimary));
        getToolbar().setTitleTextColor(ResourceHelper.getColorFromAttr(this, R.attr.textColorOnPrimary));
    }

    private void applyAltTheme() {
        getToolbar().setBackgroundColor(getResources().getColor(R.color.ccp_splash_background));
        getToolbar().setTitleTextColor(getResources().getColor(R.color.white));
    }

    private void showChatInfo() {
        // Saved before zeroing so that hideChatInfo and restoreElevation can put the original
        // value back.
        savedElevation = getToolbar().getElevation();
        getToolbar().setElevation(0f);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.top_view_container, new ChatbotInformationDialogFragment(), "chatinfo");
        ft.commit();
    }

    @Override
    public void onSessionReset() {
        isSignedIn = false;
        showingDefaultPage = false;

        // Dropping the back-forward list keeps back navigation from returning to pages of the
        // ended session.
        getWebViewHolder().getWebView().clearHistory();
        // Rebuilding the menu runs onCreateOptionsMenu again, which hides both chat-info items now
        // that isSignedIn is false.
        invalidateOptionsMenu();
        ToolbarHelper.setNavigationIconColor(getToolbarActionBar(), ResourceHelper.getColorFromAttr(this, R.attr.textColorOnPrimary));
        ToolbarHelper.setTitle(getToolbarActionBar(), R.string.ccp_toolbar_signin);
        applyDefaultTheme();
    }

    @Override
    public void onReloadRequested() {
        String url = getMobileSiteUrl();

        // Reloads the same start URL that getMobileSiteUrl picks for the home button.
        WebViewHelper.loadUrl(getWebViewHolder(), url, null);
    }

    @Override
    public void onSessionLocked() {
        showingDefaultPage = true;
        isSignedIn = false;
        invalidateOptionsMenu();
        ToolbarHelper.setNavigationIconColor(getToolbarActionBar(), ContextCompat.getColor(this, R.color.white));
        ToolbarHelper.setTitle(getToolbarActionBar(), R.string.ccp_toolbar_signin_splash);
        applyAltTheme();
    }

    @Override
    protected String getMobileSiteUrl() {
        String customUrl = getLegacyUrl();

        // Any non-null legacy URL wins; only a null value falls through to the portal URL.
        if (customUrl != null) {
            return customUrl;
        }

        return buildPortalUrl();
    }

    @Override
    protected void addPageControllers(List<PageController> pageControllers, boolean useEmbeddedBrowser) {
        super.addPageControllers(pageControllers, useEmbeddedBrowser);

        // The portal handler is added after the controllers from the base class.
        pageControllers.add(new PortalUrlHandler(this));
    }

    public void restoreElevation() {
        getToolbar().setElevation(savedElevation);
    }

    @Override
    public Intent getParentActivityIntent() {
        return new Intent(this, HomePageActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.setTitle(getToolbarActionBar(), R.string.ccp_toolbar_signin);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ccp, menu);
        boolean chatbotShown = isChatInfoShown();

        // Visibility table: signed in without the fragment shows the view item, signed in with it
        // shows the hide item, signed out shows neither.
        menu.findItem(R.id.ccp_view_chatinfo_menu_id).setVisible(isSignedIn && ! chatbotShown);
        menu.findItem(R.id.ccp_hide_chatinfo_menu_id).setVisible(isSignedIn && chatbotShown);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home and the view-chat-info item are consumed here; every other id goes to the base
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                handleHomeClick();
                return true;
            case R.id.ccp_view_chatinfo_menu_id:
                showChatInfo();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected NavigationBuilderImpl createNavigationHandler() {
        // This activity implements PortalListener and is handed to the client, which is where
        // onSessionLocked, onSignedIn, onSessionReset and onReloadRequested come from.
        return new PortalWebClient(getWebViewHolder(), this, getPageControllers(), this);
    }

    @Override
    public void onSignedIn() {
        isSignedIn = true;
        invalidateOptionsMenu();
        ToolbarHelper.setNavigationIconColor(getToolbarActionBar(), ResourceHelper.getColorFromAttr(this, R.attr.textColorOnPrimary));
        ToolbarHelper.setTitle(getToolbarActionBar(), R.string.ccp_toolbar_signed_in);
        applyDefaultTheme();
    }

    @Override
    protected void handleBackAction() {
        // Back first closes an open chat info before the base back handling is reached.
        if (isChatInfoShown()) {
            hideChatInfo();
        } else {
            super.handleBackAction();
        }
    }

}
