/*
 * Shows a tablet dialog that loads a configured web page inline under a title with an optional
 * icon. The static factories pack a page key, a title and an icon resource id into arguments, and
 * onCreate unpacks them. onCreateView inflates the layout, and initViews gives the loader view the
 * base activity and a list of URL handlers, then loads the base URL joined to the page's
 * configured value. The dialog view built there is kept so that onDismiss can release the loader
 * view before the dialog goes away.
 */
package com.norbevia.android.modules.tablet.common.web.infodialog.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;
import com.norbevia.android.modules.common.model.locale.POS;
import com.norbevia.android.modules.common.navigation.handler.Navigator;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.locale.manager.LocaleManager;
import com.norbevia.android.modules.tablet.common.fragments.TabletBaseDialogFragment;
import com.norbevia.android.modules.tablet.common.web.TabletInlineWebPageLoaderView;
import com.norbevia.android.modules.tablet.common.web.infodialog.view.InfoDialogView;
import com.norbevia.android.modules.web.presenter.handler.url.CloseUrlHandler;
import com.norbevia.android.modules.web.presenter.handler.url.DefaultUrlHandler;
import com.norbevia.android.modules.web.presenter.handler.url.ExternalUrlHandler;
import com.norbevia.android.modules.web.presenter.handler.url.MailUrlHandler;
import com.norbevia.android.modules.web.presenter.handler.url.NavigationUrlHandler;
import com.norbevia.android.modules.web.presenter.handler.url.PhoneUrlHandler;
import com.norbevia.android.modules.web.presenter.handler.url.UrlHandler;
import com.norbevia.android.util.UrlHelper;

import java.util.ArrayList;
import java.util.List;

public class InfoDialogFragment extends TabletBaseDialogFragment {

    private InfoDialogView dialogView;

    private ConfigKey page;
    private String title;
    /**
     * The -1 means "no icon": the two-argument factories pass it through, and initViews only sets
     * a drawable when the value differs from it.
     */
    private int titleImageResource = -1;

    public static Bundle createArguments(ConfigKey page, String title) {
        return createArguments(page, title, -1);
    }

    public static Bundle createArguments(ConfigKey page, String title, int titleImageResource) {
        Bundle args = new Bundle();
        // The key string, not a URL, is stored under "url"; onCreate turns it back with
        // ConfigKey.valueOf, so the stored string must be one that valueOf accepts.
        args.putString("url", page.getKey());
        args.putString("title", title);
        args.putInt("titleImageResource", titleImageResource);

        return args;
    }

    public static InfoDialogFragment newInstance(ConfigKey page, String title) {
        InfoDialogFragment result = new InfoDialogFragment();
        result.setArguments(createArguments(page, title));
        return result;
    }

    public static InfoDialogFragment newInstance(ConfigKey page, String title, int titleImageResource) {
        InfoDialogFragment result = new InfoDialogFragment();
        result.setArguments(createArguments(page, title, titleImageResource));
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments from createArguments, because getArguments is read without a null
        // check and the "url" key must be present.
        page = ConfigKey.valueOf(getArguments().getString("url"));
        title = getArguments().getString("title");
        // createArguments always writes this key, so a missing icon arrives here as -1 rather than
        // as the Bundle default of 0.
        titleImageResource = getArguments().getInt("titleImageResource");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_com_info_dialog_fragment, container);
        initViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // dialogView is only assigned in onCreateView, so this expects the view to have been
        // created before the dialog is dismissed.
        dialogView.getLoaderView().release();
        super.onDismiss(dialog);
    }

    private void initViews(View view) {
        dialogView = new InfoDialogView(view);
        dialogView.getLoaderView().setActivity(getBaseActivity());
        dialogView.getLoaderView().setHandlerList(createHandlers());
        // The two parts are joined with plain string concatenation and no separator is added; a
        // base of "B" and a configured value of "/help" give "B/help".
        loadUrl(dialogView.getLoaderView(), UrlHelper.getBaseUrl() + ConfigManager.getValue(page));
        dialogView.getTitleView().setText(title);
        if (titleImageResource != -1) {
            // The icon goes in the right-hand compound slot, sized to its intrinsic bounds, and
            // the other three slots are left empty.
            dialogView.getTitleView().setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                getResources().getDrawable(titleImageResource),
                null);
        }
    }

    /**
     * Builds six handlers in a fixed order, ending with DefaultUrlHandler; all but the navigation
     * one take this fragment or its activity directly.
     */
    private List<UrlHandler> createHandlers() {
        List<UrlHandler> l = new ArrayList<UrlHandler>();
        l.add(new PhoneUrlHandler(this, getActivity()));
        l.add(new MailUrlHandler(this, getActivity()));
        l.add(new ExternalUrlHandler(this, getActivity()));
        l.add(new NavigationUrlHandler(createNavigator()));
        l.add(new CloseUrlHandler(this, this.getActivity()));
        l.add(new DefaultUrlHandler(this.getActivity()));
        return l;
    }

    private void loadUrl(TabletInlineWebPageLoaderView view, String url) {
        view.loadUrl(url);
    }

    /**
     * The Navigator gets the current activity, an empty Intent, a new DialogPresenter and the
     * point of sale read from the LocaleManager singleton at the moment the handlers are built.
     */
    private Navigator createNavigator() {
        final POS pos = LocaleManager.getInstance().getPOS();
        return new Navigator(getActivity(), new Intent(), new DialogPresenter(), pos);
    }
}
