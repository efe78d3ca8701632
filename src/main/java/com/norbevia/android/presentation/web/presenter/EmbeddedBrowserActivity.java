/*
 * Shows a web page named by the launching intent inside a web view, loaded either by GET with
 * search parameters appended to the URL or by a POST whose body carries those parameters. onCreate
 * fixes the order: parse the intent, create the web view holder, run the subclass hooks, build the
 * page controller list, wire one navigation builder into every navigation handler listener,
 * configure the web view, then check sign-in, which ends in reload. The url, headers, post request
 * and request method fields are shared state that reload, onResult and back handling all read.
 * Subclasses change behaviour through the protected hooks and factory methods.
 */
package com.norbevia.android.presentation.web.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.norbevia.android.R;
import com.norbevia.android.di.component.ActivityComponent;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInErrorCode;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.logic.common.params.ParameterEncoder;
import com.norbevia.android.logic.common.params.SearchParamsBuilder;
import com.norbevia.android.logic.common.reservation.source.model.ReservationSource;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.application.ActivityTracker;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.feature.FeatureFlags;
import com.norbevia.android.logic.task.runner.TaskRunner;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.presentation.reservation.details.retriever.ReservationDetailsRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.presentation.trips.list.launcher.TripsListLauncher;
import com.norbevia.android.presentation.web.presenter.client.ChooserChromeClient;
import com.norbevia.android.presentation.web.presenter.client.NavigationHandler;
import com.norbevia.android.presentation.web.presenter.client.NavigationHandlerFactory;
import com.norbevia.android.presentation.web.presenter.navigation.NavigationBuilder;
import com.norbevia.android.presentation.web.presenter.navigation.NavigationBuilderImpl;
import com.norbevia.android.presentation.web.presenter.page.controller.AuthPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.BackPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.ClickPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.ConsentPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.CookiePageController;
import com.norbevia.android.presentation.web.presenter.page.controller.ErrorPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.ExitPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.FirstPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.KesPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.LocationPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.LoginPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.MessagePageController;
import com.norbevia.android.presentation.web.presenter.page.controller.NavigationPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.presenter.page.controller.ProgressPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.ReservationDataPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.ReservationPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.ResultPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.RewardsPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.ScrollPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.SessionPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.SignOutPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.StatePageController;
import com.norbevia.android.presentation.web.presenter.page.controller.TripsPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.UserPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.WebViewPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.ZoomPageController;
import com.norbevia.android.presentation.web.presenter.request.EmbeddedRequest;
import com.norbevia.android.presentation.web.presenter.request.RequestManager;
import com.norbevia.android.presentation.web.presenter.util.WebViewHelper;
import com.norbevia.android.presentation.web.view.WebViewHolder;
import com.norbevia.android.ui.account.signin.common.util.SignInRequirement;
import com.norbevia.android.feature.account.signout.handler.SignOutHandler;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.base.activity.impl.BaseActivity;
import com.norbevia.android.ui.common.presenter.dialog.DialogHelper;
import com.norbevia.android.ui.common.base.listener.ResultListener;
import com.norbevia.android.ui.common.base.view.BackActionListener;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.ui.common.login.handler.LoginHandler;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.ui.common.navigation.request.NavigationRequestBuilder;
import com.norbevia.android.ui.reservation.listener.impl.ReservationListenerBasic;
import com.norbevia.android.ui.reservation.listener.impl.ReservationListenerWithSource;
import com.norbevia.android.ui.reservation.retriever.DetailsRetrieverProvider;
import com.norbevia.android.ui.reservation.retriever.RetrieverProvider;
import com.norbevia.android.ui.web.model.HtmlPage;
import com.norbevia.android.ui.web.model.PostRequest;
import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.util.HtmlTextUtils;
import com.norbevia.android.util.UrlProvider;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.logic.common.remote.RequestMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class EmbeddedBrowserActivity extends BaseActivity implements ResultListener<Object>, BackActionListener {

    /**
     * Decoded form of the intent URL, set only when the intent carries one; setupNavigation hands
     * it to the navigation builder.
     */
    private String decodedUrl;
    /**
     * Extra headers for GET loads; reload also reads its X-Athena entry when building the POST
     * header value. Nothing in this class adds entries, so it stays empty unless callers of
     * getHeaders fill it.
     */
    private Map<String, String> headers = new HashMap<>();
    /**
     * Taken from the intent in parseIntent and passed to ReservationDataPageController; null when
     * the extra is absent.
     */
    private ReservationFormModel reservationForm;
    /**
     * Built in parseIntent only when the intent asks for POST; reload posts only when it is
     * non-null, and back handling receives it too.
     */
    private PostRequest postRequest;
    /**
     * GET when the intent has no method extra, otherwise whatever value the extra holds.
     */
    private RequestMethod requestMethod;
    private WebViewHolder webViewHolder;
    private NavigationHandler navigationHandler;
    /**
     * Target of GET loads and the base URL for HTML shown from a result; onResult replaces it with
     * the page's own URL when one is given.
     */
    private String url;
    /**
     * Raw parameter string from the intent; for POST the search parameters are appended and it
     * becomes the body of postRequest.
     */
    private String parameters;
    /**
     * Null until onCreate builds it, which must happen before setupNavigation because
     * createNavigationHandler passes this list to the builder.
     */
    private List<PageController> pageControllers;
    /**
     * Holds the EmbeddedRequest objects reload starts, so subclasses can cancel them, as the
     * review screen does on stop.
     */
    private final RequestManager requestManager = new RequestManager();
    /**
     * The callback that page controllers answer the screen through: its onResult.
     */
    protected final ResultListener<Object> urlHandlerCallback = this;

    @Inject
    public ReservationDetailsRetriever detailsRetriever;

    @Inject
    public CountryMapper settingsProvider;

    @Inject
    public CallUsTextFormatter cartographyClient;
    /**
     * Passed to the exit and sign-out page controllers.
     */
    @Inject public SignOutHandler tracker;
    /**
     * Read only when useNewListener selects the listener that takes a reservation source.
     */
    @Inject
    public ReservationSource reservationSource;
    /**
     * Handed to the web view in setupWebView; onActivityResult casts it to ChooserChromeClient for
     * request code 1.
     */
    @Inject
    public WebChromeClient webChromeClient;
    @Inject
    public UserService userService;
    /**
     * Its isEnabled decides whether appendUserAgent changes the user agent; it is also passed to
     * the first-page and Kes page controllers.
     */
    @Inject
    public KesOnAppExperiment searchState;
    @Inject
    public String pageTitle;

    /**
     * Which reservation listener the controllers get; nothing sets it, so the basic one.
     */
    protected boolean useNewListener;

    /**
     * Read from the intent in onCreate. When true, a back press the web view does not consume
     * finishes the screen directly, so any subclass onBackPressed override is bypassed.
     */
    private boolean finishOnBack;

    @Override
    protected void injectDependencies() {
        ActivityComponent.Companion.create(this)
                .inject(this);
    }

    protected void setDecodedUrl(String decodedUrl) {
        this.decodedUrl = decodedUrl;
    }

    /**
     * After the base handling, stops any load in progress and runs a sign-out action.
     */
    @Override
    public void backToLoginRequested() {
        super.backToLoginRequested();
        logoutAndStopLoading();
    }

    /**
     * A reload request from outside closes the screen rather than reloading the page.
     */
    @Override
    public void reloadRequested() {
        finish();
    }

    protected void setPostRequest(PostRequest storedRequest) {
        this.postRequest = storedRequest;
    }

    protected void setRequestMethod(RequestMethod storedRequestMethod) {
        this.requestMethod = storedRequestMethod;
    }

    protected void setUrl(String storedUrl) {
        this.url = storedUrl;
    }

    protected void setWebViewHolder(WebViewHolder storedWebViewHolder) {
        this.webViewHolder = storedWebViewHolder;
    }

    /**
     * Creates webview holder.
     */
    protected void createWebViewHolder() {
        this.webViewHolder = new WebViewHolder(getWindow());
    }

    @Override
    public void cancelRequested() {
        finish();
    }

    /**
     * POST goes through an EmbeddedRequest run on the task runner only when the method is POST and
     * a post request exists; every other case, including POST with no request, falls back to a GET
     * of url with the shared headers.
     */
    private void reload() {

        if (RequestMethod.POST.equals(requestMethod) && postRequest != null) {
            String headerValue = WebViewHelper.buildHeaderValue("");
            EmbeddedRequest request = new EmbeddedRequest(this, this, true);
            // Each missing part becomes an empty string so join never gets a null, and the two
            // parts are joined with a comma.
            request.setHeaderValue(HtmlTextUtils.join(Arrays.asList(CollectionUtils.isNotEmpty(headers.get("X-Athena")) ? headers.get("X-Athena") : "",
                    CollectionUtils.isNotEmpty(headerValue) ? headerValue : ""), ","));
            // Registered before it runs, so cancelAll on the request manager can reach it.
            requestManager.add(request);
            TaskRunner.execute(request, new PostRequest[] {postRequest});
        } else {
            WebViewHelper.loadUrl(webViewHolder, url, "", headers);
        }
    }

    protected String getPageTitle() {
        return pageTitle;
    }

    protected WebViewHolder getWebViewHolder() {
        return this.webViewHolder;
    }

    /**
     * Extra controllers for the navigation builder; the base returns an immutable empty list, so
     * callers must not add to it and subclasses override it to supply their own.
     */
    protected List<PageController> getEmptyPageControllers() {
        return Collections.emptyList();
    }

    /**
     * The posts that this screen has started.
     */
    protected RequestManager getRequestManager() {
        return requestManager;
    }

    /**
     * Null before onCreate builds the list; subclass navigation builders read it through here.
     */
    public List<PageController> getPageControllers() {
        return pageControllers;
    }

    public UserService getUserService() {
        return userService;
    }

    protected void setParameters(String storedParams) {
        this.parameters = storedParams;
    }

    /**
     * Base URL used when the intent has no URL extra; subclasses may override it.
     */
    protected String getMobileSiteUrl() {
        // Used only when the intent has no URL extra: the configured mobile site, which is the base
        // URL itself.
        return UrlProvider.getBaseUrl();
    }

    /**
     * Rebuilds url, parameters, request method, post request and reservation form from the current
     * intent; called from onCreate and again from onNewIntent.
     */
    protected void parseIntent() {

        // May be null; then the mobile site URL is used and decodedUrl keeps its previous value,
        // which is null on first creation.
        url = getIntent().getStringExtra(IntentExtraKey.URL_PARAM.getKey());

        SearchParamsBuilder searchParamsBuilder = new SearchParamsBuilder();
        ParameterEncoder parameterEncoder = new ParameterEncoder();

        // Every request carries the tracker's locale and the mapped country, with defaults
        // included.
        searchParamsBuilder.setLocale(ActivityTracker.getInstance().getLocale());
        searchParamsBuilder.setCountry(settingsProvider.getCountry());
        searchParamsBuilder.setIncludeDefaults(true);

        if (url == null) {
            url = getMobileSiteUrl();
        } else {
            decodedUrl = UrlProvider.decodeUrl(url);
        }
        // Without this extra, parameters keeps its previous value, null on first creation.
        if (getIntent().hasExtra(IntentExtraKey.PARAMETERS.getKey())) {
            parameters = getIntent().getStringExtra(IntentExtraKey.PARAMETERS.getKey());
        }

        if (getIntent().hasExtra(IntentExtraKey.REQUEST_METHOD.getKey())) {
            requestMethod = (RequestMethod) getIntent().getSerializableExtra(IntentExtraKey.REQUEST_METHOD.getKey());
            // For POST the search parameters go into the body: they are appended to parameters
            // while the URL stays as given.
            if (requestMethod == RequestMethod.POST) {
                searchParamsBuilder.setPostRequest(true);
                parameters = parameterEncoder.appendParams(parameters, searchParamsBuilder);
                postRequest = new PostRequest(url, parameters);
            }
        } else {
            // Without a method extra the load is a GET and the search parameters are appended to
            // the URL itself. An explicit GET extra skips this branch, so its URL gets no search
            // parameters.
            requestMethod = RequestMethod.GET;
            searchParamsBuilder.setPostRequest(false);
            url = parameterEncoder.appendParams(url, searchParamsBuilder);
        }

        reservationForm = (ReservationFormModel) getIntent().getSerializableExtra(IntentExtraKey.RESERVATION_FORM_MODEL.getKey());

        // The hook runs last, once every field above is set.
        onParseIntentDone();
    }

    /**
     * Creates page controllers.
     */
    protected void initPageControllers(List<PageController> outPageController) {

        addPageControllers(outPageController, false);
    }

    /**
     * Clears the list and appends controllers in a fixed order; skipCommonPageControllers leaves
     * out the first six, namely user, login, exit, rewards, reservation and back.
     * createRetrieverHelper is called twice below, so two separate providers are made.
     */
    protected void addPageControllers(List<PageController> outPageController, boolean skipCommonPageControllers) {
        outPageController.clear();
        if (!skipCommonPageControllers) {
            outPageController.add(new UserPageController(this, userService, settingsProvider));
            outPageController.add(new LoginPageController(this, userService, settingsProvider));
            outPageController.add(new ExitPageController(this, tracker));
            // These two need the web view, so the holder must already exist, as onCreate ensures
            // by creating it first.
            outPageController.add(new RewardsPageController(this, userService, getWebViewHolder().getWebView()));
            outPageController.add(new ReservationPageController(this, getWebViewHolder().getWebView()));
            outPageController.add(new BackPageController(this));
        }
        outPageController.add(new SignOutPageController(tracker, this));
        outPageController.add(new KesPageController( this, searchState));
        outPageController.add(new TripsPageController(createRetrieverHelper(),
                new TripsListLauncher(this), userService));
        outPageController.add(createFirstHelper());

        // Passes 0 where the review screen's own form listener passes 1.
        ReservationRetrieverListener retrieverListener = useNewListener ? new ReservationListenerWithSource(this,
                0, reservationSource)
                : new ReservationListenerBasic(this, false, 0);

        outPageController.add(new ReservationDataPageController(this, retrieverListener,
                reservationForm, createRetrieverHelper(), new ReservationRetriever(this),
                        new TripsListLauncher(this), userService));
        // The logout tool builds navigation requests from a blank intent and the POS read in
        // createLogoutTool.
        outPageController.add(new NavigationPageController(createLogoutTool()));

        // Add global handlers here
        outPageController.add(new SessionPageController(this, useNewListener));
        outPageController.add(new WebViewPageController(this, useNewListener));
        outPageController.add(new ClickPageController(this));
        outPageController.add(new ConsentPageController(this));
        outPageController.add(new LocationPageController(this));
        outPageController.add(new ScrollPageController(this));
        outPageController.add(new MessagePageController(this));
        outPageController.add(new CookiePageController(this));
        outPageController.add(new ZoomPageController(this));
        outPageController.add(new ErrorPageController(this));
        outPageController.add(new ProgressPageController(this));
        outPageController.add(new StatePageController(this));
        outPageController.add(new ResultPageController(this));
        outPageController
                .add(new AuthPageController(new LoginHandler(this, FeatureFlags.isEnabled(this), new DialogHelper())));
    }

    /**
     * Override point for the first-page controller added in addPageControllers.
     */
    protected PageController createFirstHelper() {
        return new FirstPageController(this, searchState);
    }

    private NavigationRequestBuilder createLogoutTool() {
        // A fresh AbTestSettings is created on each call to read the POS.
        POS pos = new AbTestSettings().getPos();
        return new NavigationRequestBuilder(this, new Intent(), new DialogHelper(), pos);
    }

    /**
     * Each call returns a new provider wrapping the injected details retriever.
     */
    protected RetrieverProvider createRetrieverHelper() {
        return new DetailsRetrieverProvider(this, detailsRetriever);
    }

    /**
     * Signs the user in when required, otherwise loads the page.
     */
    protected void checkSignIn() {
        // Sign-in is asynchronous, so in that case the page loads only from handleSignInResult,
        // after a sign-in without errors.
        if (SignInRequirement.isSignInRequired(this)) {
            getSignInProvider().get().signIn(result-> handleSignInResult(result));
        } else {
            reload();
        }
    }

    /**
     * After sign in result, either shows webpage, or error dialog
     *
     * @param result  sign in result
     */
    private void handleSignInResult(SignInResult result) {

        // On failure the page is never loaded; a remote-service problem gets its own dialog, and
        // any other error gets the generic one.
        if (result.hasErrors()) {
            DialogHelper helper = new DialogHelper();
            if (result.getErrors().contains(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM)) {
                helper.showRemoteServiceErrorDialog(this, true, null);
            } else {
                helper.show(this, false);
            }
        } else {
            reload();
        }
    }

    /**
     * Sets up webview
     */
    private void setupWebView() {

        // Needs navigationHandler, so setupNavigation must run first; isFullScreen lets subclasses
        // change the mode.
        WebViewHelper.setupWebView(webViewHolder, navigationHandler, webChromeClient, false, isFullScreen());
    }

    /**
     * Creates and sets up navigation handler
     */
    private void setupNavigation() {

        // One builder receives every event: URL loading, page start and finish, errors, progress,
        // title and downloads. It needs pageControllers and decodedUrl, so it must follow
        // initPageControllers and parseIntent; since this runs only from onCreate, onNewIntent
        // does not pass a new decodedUrl here.
        navigationHandler = NavigationHandlerFactory.create();
        NavigationBuilder navigationBuilder = createNavigationHandler();
        navigationBuilder.setAdditionalPageControllers(getEmptyPageControllers());
        navigationBuilder.setDecodedUrl(decodedUrl);
        navigationHandler.setUrlLoadingListener(navigationBuilder);
        navigationHandler.setPageStartedListener(navigationBuilder);
        navigationHandler.setPageFinishedListener(navigationBuilder);
        navigationHandler.setErrorListener(navigationBuilder);
        navigationHandler.setProgressListener(navigationBuilder);
        navigationHandler.setTitleListener(navigationBuilder);
        navigationHandler.setDownloadListener(navigationBuilder);
    }

    /**
     * Subclasses return their own builder; it is made from the current pageControllers list.
     */
    protected NavigationBuilderImpl createNavigationHandler() {
        return new NavigationBuilderImpl(webViewHolder, this, pageControllers);
    }

    @Override
    public void onResult(Object result) {

        // Results other than HtmlPage are ignored.
        if (result instanceof HtmlPage) {

            HtmlPage htmlPage = (HtmlPage) result;

            if (htmlPage.isSuccess()) {
                // Keeps the old url when the page gives none, so the HTML still gets a base URL.
                if (CollectionUtils.isNotEmpty(htmlPage.getUrl())) {
                    url = htmlPage.getUrl();
                }

                // Posted to the web view's queue so the load runs there rather than on the calling
                // thread.
                webViewHolder.getWebView().post(() -> loadHtmlData(htmlPage));

            } else {
                // Handle communication error.
                WebViewHelper.showCommunicationError(webViewHolder);
            }

            // Progress is hidden on success and on failure alike.
            WebViewHelper.setProgressVisible(this, webViewHolder, false);
        }

    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Loads html data in webview.
     *
     * @param htmlData
     *            Html data
     */
    private void loadHtmlData(HtmlPage htmlData) {

        // url serves as both base URL and history URL, so relative links in the HTML resolve
        // against it.
        webViewHolder.getWebView().loadDataWithBaseURL(url, htmlData.getHtml(), "text/html", "UTF-8", url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A reload flag in the result data wins over the request code, so even a request-code-1
        // result carrying it only reloads the page.
        if ((data != null) && data.getBooleanExtra("RELOAD_EMBEDDED_PAGE", false)) {
            reloadPage();
        } else {
            // Request code 1 is answered to the web chrome client
            if (requestCode == 1) {
                ((ChooserChromeClient) webChromeClient).onFileChooserResult(resultCode, data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        // Back is always consumed here, so back handling goes only through handleBackAction.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackAction();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Read once here, before parseIntent; onNewIntent does not read it again.
        this.finishOnBack = getIntent().getBooleanExtra(IntentExtraKey.FINISH_EMBEDDED_ACTIVITY.getKey(), false);

        parseIntent();

        // Create WebViewHolder in order to use it
        createWebViewHolder();

        // Both hooks run after the holder exists and before the controllers are built.
        onPrepareViews();

        onPrepareExtras();

        pageControllers = new ArrayList<>();
        initPageControllers(pageControllers);
        setupNavigation();
        setupWebView();

        // Runs before checkSignIn, so the first load already sends the changed user agent.
        appendUserAgent();

        // When no sign-in is needed, reload runs here, once the page controllers, navigation
        // handler and web view settings above are set up.
        checkSignIn();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-parses the new intent and loads again; the controllers and navigation handler built
        // in onCreate are kept.
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent();
        checkSignIn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subclass hook, run after the base resume.
        afterResume();
    }

    protected void afterResume() {
    }

    /**
     * Prepare all views and perform all UI updates that should be done before
     * initializing content.
     */
    protected void onPrepareViews() {
    }

    /**
     * Initialize content after the intent has been parsed.
     */
    protected void onPrepareExtras() {
    }

    /**
     * Execute actions after the intent has been parsed.
     */
    protected void onParseIntentDone() {
    }

    /**
     * Appends value to user agent data.
     */
    private void appendUserAgent() {
        // Only when the experiment is enabled; the suffix is appended to the existing user agent
        // string.
        if(searchState.isEnabled()) {
            WebSettings webSettings = webViewHolder.getWebView().getSettings();
            String userAgent = webSettings.getUserAgentString();
            webSettings.setUserAgentString(userAgent + " KOA-Android");
        }
    }

    /**
     * Reload page.
     */
    public void reloadPage() {
        // Public entry to reload, also used by onActivityResult when the result data asks for it.
        reload();
    }

    /**
     * The web view gets the back first; when it does not consume it, onBackHook runs, then the
     * screen either finishes or falls back to onBackPressed, depending on finishOnBack.
     */
    protected void handleBackAction() {
        if (!handleBackInWebView()) {
            onBackHook();
            if (finishOnBack) {
                finish();
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * Hook called before the back action is handled.
     */
    protected void onBackHook() {
    }

    protected boolean handleBackInWebView() {
        return WebViewHelper.handleBack(webViewHolder, this, postRequest, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_embedded_browser;
    }

    @Override
    public void finish() {
        // Stopping is posted to the web view's queue, so it runs after super.finish returns.
        webViewHolder.getWebView().post(this::stopWebLoading);
        super.finish();
    }

    private void stopWebLoading() {
        webViewHolder.getWebView().stopLoading();
    }

    private void logoutAndStopLoading() {
        // Stops loading right away, not posted, before the sign-out action runs.
        getWebViewHolder().getWebView().stopLoading();
        new ActionBuilder().createSignOutAction(this).execute();
    }

    /**
     * Whether the page may be reloaded by the user; the booking screen says no. No layout of the
     * tree has a pull-to-refresh, so nothing asks.
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * False here; the review screen returns true.
     */
    protected boolean isFullScreen() {
        return false;
    }
}
