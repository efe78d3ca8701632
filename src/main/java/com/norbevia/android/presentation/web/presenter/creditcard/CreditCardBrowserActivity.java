/*
 * Shows the credit-card information page in the embedded browser. The page URL is built by
 * formatting the configured path with the current point-of-sale name, its locale and a fixed
 * marker, then prefixing the base URL. The activity adds a credit-card URL handler after the base
 * page controllers and registers a JavaScript bridge that carries the print and PDF helpers. Each
 * creation records a visited flag in preferences, each sign-in check reloads the page, and back
 * steps through web history before leaving the screen.
 */
package com.norbevia.android.presentation.web.presenter.creditcard;

import android.os.Bundle;
import android.print.PrintManager;
import android.webkit.WebView;

import com.norbevia.android.di.component.DependencyInjector2;
import com.norbevia.android.util.UrlProvider;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.android.ui.common.pdf.reader.PdfReaderLauncher;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.presenter.page.handler.CreditCardUrlHandler;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public final class CreditCardBrowserActivity extends EmbeddedBrowserActivity {

    @Inject
    public AbTestSettings posService;

    @Inject
    public PreferenceService preferenceService;

    @Inject
    public PrintManager printManager;

    @Inject
    public PdfReaderLauncher pdfReaderLauncher;

    @Override
    protected void injectDependencies() {
        DependencyInjector2.InjectorProvider.get(this).inject(this);
    }

    @Override
    protected String getMobileSiteUrl() {
        POS posInfo = getPosService().getPos();
        String path = ConfigService.getString(ConfigKey.CREDIT_CARD_INFO_URL);
        // Arrays.copyOf with length 3 returns a three-element copy, so the format gets exactly
        // three arguments in this order: POS name, locale string and the literal
        // "moreMenuCTAClicked".
        String format = String.format(path, Arrays.copyOf(new Object[]{posInfo.getPosName(), posInfo.getHcomLocale().toString(), "moreMenuCTAClicked"}, 3));
        return UrlProvider.getBaseUrl() + format;
    }

    @Override
    protected void initPageControllers(List<PageController> urlHandlerList) {
        super.initPageControllers(urlHandlerList);
        // Appended after the base controllers, so the credit-card handler sits last in the list.
        urlHandlerList.add(new CreditCardUrlHandler(this, getPageControllers()));
    }

    @Override
    protected void checkSignIn() {
        super.checkSignIn();
        reloadPage();
    }

    @Override
    protected void createWebViewHolder() {
        // The base holder must exist first, because the bridge below is registered on
        // getWebViewHolder()'s WebView.
        super.createWebViewHolder();

        // The printer gets its own new WebView rather than the displayed one, while the bridge is
        // attached to the displayed WebView.
        final WebView webView = new WebView(this);
        final CreditCardPrinter creditCardPrinter = new CreditCardPrinter(webView, getPrintManager());

        // Page scripts reach the bridge under the global name "WFCBCCJSBridge".
        getWebViewHolder().getWebView().addJavascriptInterface(new CreditCardJsBridge(this, creditCardPrinter, getPdfReaderLauncher()), "WFCBCCJSBridge");
    }

    public final PdfReaderLauncher getPdfReaderLauncher() {
        return this.pdfReaderLauncher;
    }

    public final AbTestSettings getPosService() {
        return this.posService;
    }

    public final PreferenceService getPreferenceService() {
        return this.preferenceService;
    }

    public final PrintManager getPrintManager() {
        return this.printManager;
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous web page while history allows it; only with no earlier page
        // does the default activity back handling run.
        if (getWebViewHolder().getWebView().canGoBack()) {
            getWebViewHolder().getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Written on every onCreate, recreations included, since savedInstanceState is not
        // checked.
        getPreferenceService().put(PreferenceService.PreferenceKey.CREDIT_CARD_PAGE_VISITED, Boolean.TRUE);
    }
}
