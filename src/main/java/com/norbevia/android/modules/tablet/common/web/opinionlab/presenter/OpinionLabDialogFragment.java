/*
 * Shows a frameless tablet dialog that loads a given URL into a loader view, with a WebLoader
 * presenter and a chrome client attached to the underlying web view. newInstance stores the URL,
 * title and icon id as arguments, and onCreate sets the dialog style and reads them back.
 * initViews runs the setup in a fixed order: handlers and activity on the loader view, then the
 * presenter, then binding to the web view, then loading the URL and setting the title. onDismiss
 * releases the loader view.
 */
package com.norbevia.android.modules.tablet.common.web.opinionlab.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.norbevia.android.R;
import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;
import com.norbevia.android.modules.tablet.common.fragments.TabletBaseDialogFragment;
import com.norbevia.android.modules.tablet.common.web.TabletInlineOpinionLabLoaderView;
import com.norbevia.android.modules.tablet.common.web.opinionlab.view.OpinionLabView;
import com.norbevia.android.modules.web.presenter.client.HcomWebChromeClient;
import com.norbevia.android.modules.web.presenter.client.WebLoader;
import com.norbevia.android.modules.web.presenter.client.WebLoaderFactory;
import com.norbevia.android.modules.web.presenter.handler.url.OpinionLabUrlHandler;
import com.norbevia.android.modules.web.presenter.handler.url.UrlHandler;
import com.norbevia.android.modules.web.presenter.helper.WebPresenterHelper;
import com.norbevia.android.modules.web.presenter.listener.WebPageListener;
import com.norbevia.android.util.UrlHelper;

import java.util.ArrayList;
import java.util.List;

public class OpinionLabDialogFragment extends TabletBaseDialogFragment {

    private OpinionLabView dialogView;
    private WebLoader presenter;
    private WebChromeClient webChromeClient;

    private String url;
    private String title;
    /**
     * The -1 means "no icon"; initViews adds a drawable only when the value differs from it.
     */
    private int titleImageResource = -1;

    public static OpinionLabDialogFragment newInstance(String url, String title) {
        return newInstance(url, title, -1);
    }

    public static OpinionLabDialogFragment newInstance(String url, String title, int titleImageResource) {
        OpinionLabDialogFragment f = new OpinionLabDialogFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putInt("titleImageResource", titleImageResource);

        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.DefaultTabletTheme_Dialog_Opinionlab);

        url = getArguments().getString("url");
        title = getArguments().getString("title");
        titleImageResource = getArguments().getInt("titleImageResource");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_com_opinion_lab_fragment, container);
        initViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialogView.getLoaderView().release();
        super.onDismiss(dialog);
    }

    /**
     * Holds a single OpinionLabUrlHandler. It is called twice, once for the loader view and once
     * inside createPresenter, so each gets its own list.
     */
    private List<UrlHandler> createHandlers() {
        List<UrlHandler> l = new ArrayList<UrlHandler>();
        l.add(new OpinionLabUrlHandler(this));
        return l;
    }

    private void initViews(View view) {
        dialogView = new OpinionLabView(view);

        dialogView.getLoaderView().setHandlerList(createHandlers());
        dialogView.getLoaderView().setActivity(getBaseActivity());

        // setUpPresenter must come after dialogView is assigned, because createPresenter reads it.
        // It must also come before bindPresenter, which reads the presenter and webChromeClient
        // fields it fills.
        setUpPresenter();
        bindPresenter();

        loadUrl(dialogView.getLoaderView(), url);

        dialogView.getTitleView().setText(title);
        if (titleImageResource != -1) {
            dialogView.getTitleView().setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                getResources().getDrawable(titleImageResource),
                null);
        }
    }

    private void loadUrl(TabletInlineOpinionLabLoaderView view, String url) {
        view.loadUrl(url);
    }

    private void setUpPresenter() {
        // The factory receives the negation of the config flag; Boolean.parseBoolean yields false
        // for null or anything but "true" in any case, so an absent value passes true.
        presenter = WebLoaderFactory.create(!Boolean.parseBoolean(ConfigManager.getValue(ConfigKey.HANDLE_UNTRUSTED_CERTIFICATES)));
        WebPageListener pageListener = createPresenter();
        // The listener's host comes from the URL in the arguments, the same URL that loadUrl opens
        // afterwards.
        pageListener.setHost(UrlHelper.getHost(url));
        // One listener object serves all six callbacks: page start, page finish, URL loading,
        // errors, SSL errors and progress.
        presenter.setPageStartedCallback(pageListener);
        presenter.setPageFinishedCallback(pageListener);
        presenter.setUrlLoadingCallback(pageListener);
        presenter.setErrorCallback(pageListener);
        presenter.setSslErrorCallback(pageListener);
        presenter.setProgressCallback(pageListener);

        webChromeClient = new HcomWebChromeClient(getActivity());
    }

    /**
     * Protected so a subclass can supply its own listener; it is built on the loader view's web
     * view with a fresh handler list.
     */
    protected WebPageListener createPresenter() {
        return new WebPageListener(dialogView.getLoaderView().getView(), getBaseActivity(), createHandlers());
    }

    private void bindPresenter() {
        // Attaches the presenter and chrome client to the same web view that the loader view wraps
        // and later loads.
        WebPresenterHelper.setUpWebView(dialogView.getLoaderView().getView(), presenter, webChromeClient);
    }

}
