/*
 * Keeps cookies in two stores, an in-memory runtime store and a persistent store, and serves them
 * to OkHttp, RenvoNix and webview-to-native callers. Most reads and writes first call
 * checkAndInitialize, which copies the persisted cookies into the runtime store once and then
 * drops session cookies from the persisted copy. While the persisted store is empty, this copy can
 * be put off: for up to five calls when retry is enabled, or while the webview warm-up signal is
 * not ready on the main thread. Off the main thread it instead waits up to 3000 ms for that
 * signal. Each write goes to the runtime store first, then the persistent store.
 */
package com.ixrezo.bookings.androidcommon.cookiemanagement

import android.os.Looper

import com.ixrezo.bookings.androidcommon.cookiemanagement.util.CookieExpiryGenerator
import com.ixrezo.bookings.androidcommon.cookiemanagement.vac.RenvoNixCookieHandler

import okhttp3.Cookie
import okhttp3.Headers
import okhttp3.HttpUrl

class EGCookieHandlerImpl(
    private val cookieDomainNameProvider: CookieDomainNameProvider,
    private val cookieFactory: CookieFactory,
    private val cookieExpiryGenerator: CookieExpiryGenerator,
    private val runtimeEGCookieStore: JDKCookieManager,
    private val persistentEGCookieStore: PersistentEGCookieStore,
    private val logger: EGCookieManagementLogger,
    private val cookieMismatchChecker: CookieMismatchChecker,
    private val cookieManagementRefactorFeatureController: CookieManagementRefactorFeatureController,
    private val webViewWarmUpReadySignal: WebViewWarmUpReadySignal,
) : EGCookieHandler, OkHttpCookieHandler, RenvoNixCookieHandler, WebviewToNativeCookieHandler {
    /**
     * Volatile so the unlocked first check in checkAndInitialize sees a true written by another
     * thread. The second check inside the synchronized block keeps the copy to a single run.
     */
    @Volatile
    private var isInitialized: Boolean = false

    /**
     * Incremented only under the lock, once per retry deferral. When it reaches MAX_INIT_RETRIES
     * an empty store no longer defers. For example, the sixth call with an empty store sees 5 < 5
     * as false and initializes with no cookies.
     */
    @Volatile
    private var retryCount: Int = 0

    /**
     * Each flag is read once on first use and stays fixed for the life of this instance.
     */
    private val isRetryInitEnabled by lazy {
        cookieManagementRefactorFeatureController.isCookieInitRetryEnabled()
    }

    private val isWebviewWarmStartEnabled by lazy {
        cookieManagementRefactorFeatureController.isWebviewWarmStartEnabled()
    }

    private val canResponseUpdateDuaid by lazy {
        cookieManagementRefactorFeatureController.isDuaidSetByNetworkResponseEnabled()
    }

    private val canLogDuaidMismatch by lazy {
        cookieManagementRefactorFeatureController.isDuaidHeaderMismatchLoggingEnabled()
    }

    /**
     * Returns early without setting isInitialized on either deferral, so the next public call runs
     * the whole check again.
     */
    private fun checkAndInitialize() {
        if (!isInitialized) {
            // Off the main thread, the warm-up wait of up to 3000 ms happens before the lock is
            // taken, so the lock is never held while waiting.
            var waitedForWarmup = false
            if (isWebviewWarmStartEnabled && !isOnMainThread()) {
                // This read only decides whether to wait. The store is read again under the lock,
                // because another thread may have initialized or saved cookies in the meantime.
                val storedBeforeLock = persistentEGCookieStore.retrieveAll()
                if (!shouldDeferForRetry(storedBeforeLock) && shouldAwaitWarmup(storedBeforeLock)) {
                    webViewWarmUpReadySignal.await(WEBVIEW_WARMUP_WAIT_MS)
                    waitedForWarmup = true
                }
            }
            synchronized(this) {
                if (!isInitialized) {
                    var storedCookies = persistentEGCookieStore.retrieveAll()

                    if (shouldDeferForRetry(storedCookies)) {
                        retryCount++
                        logger.logInfoEvent(
                            EG_COOKIE_HANDLER_INIT_DEFERRED,
                            mapOf(
                                RETRY_INIT_ENABLED to isRetryInitEnabled.toString(),
                                RETRY_COUNT to retryCount.toString(),
                            ),
                        )
                        return
                    }

                    // On the main thread there is no wait: initialization is skipped until a later
                    // call finds cookies or a ready signal.
                    if (shouldDeferForWarmup(storedCookies)) {
                        logger.logInfoEvent(
                            EG_COOKIE_HANDLER_WARMUP_DEFERRED,
                            mapOf(KEY_READY to false.toString()),
                        )
                        return
                    }

                    // Off the main thread, the wait has already happened outside the lock. The
                    // store is then re-read whether or not the signal became ready.
                    if (waitedForWarmup || shouldAwaitWarmup(storedCookies)) {
                        // The ready state is only logged. Initialization goes ahead even after a
                        // timed-out wait.
                        val ready = webViewWarmUpReadySignal.isReady()
                        logger.logInfoEvent(
                            EG_COOKIE_HANDLER_WARMUP_WAIT_EVENT,
                            mapOf(KEY_READY to ready.toString()),
                        )
                        storedCookies = persistentEGCookieStore.retrieveAll()
                    }

                    // When the store is re-read after the wait, this copy uses the newer result,
                    // so cookies saved during the warm-up are included.
                    runtimeEGCookieStore.save(storedCookies)
                    logger.logInfoEvent(
                        EG_COOKIE_HANDLER_INIT_EVENT,
                        storedCookies,
                        mapOf(
                            RETRY_INIT_ENABLED to isRetryInitEnabled.toString(),
                            RETRY_COUNT to retryCount.toString(),
                        ),
                    )
                    isInitialized = true
                    // Runs after the copy, so session cookies remain in the runtime store for this
                    // instance but are removed from the persisted copy.
                    persistentEGCookieStore.removeSessionCookies()
                }
            }
        }
    }

    private fun isOnMainThread(): Boolean =
        try {
            // Any Throwable, such as a missing Android runtime, yields false and the thread is
            // treated as off the main thread.
            Looper.getMainLooper()?.thread === Thread.currentThread()
        } catch (e: Throwable) {
            false
        }

    /**
     * MC1 and guid are always dropped. DUAID is also dropped unless either DUAID flag is on. For
     * example, [DUAID, MC1, x] with both flags off leaves [x]; with one flag on it leaves [DUAID,
     * x].
     */
    private fun withoutPlatformCookies(cookies: List<Cookie>): List<Cookie> {
        val platformOwned =
            if (canResponseUpdateDuaid || canLogDuaidMismatch) {
                setOf("MC1", "guid")
            } else {
                setOf("DUAID", "MC1", "guid")
            }
        return cookies.filterNot { it.name in platformOwned }
    }

    override fun deleteRenvoNixCookies(url: HttpUrl, cookies: Set<String>) {
        checkAndInitialize()
        runtimeEGCookieStore.delete(url, cookies)
        persistentEGCookieStore.delete(url, cookies)
    }

    /**
     * Does not call checkAndInitialize. It returns what the persistent store holds after flushing,
     * not the runtime store.
     */
    override fun flushCookies(): List<Cookie> {
        persistentEGCookieStore.flushCookies()
        return persistentEGCookieStore.retrieveAll()
    }

    override fun getCookie(cookieKey: String): List<Cookie> {
        checkAndInitialize()
        return runtimeEGCookieStore.retrieve(cookieKey)
    }

    override fun getCookies(): List<Cookie> {
        checkAndInitialize()
        return runtimeEGCookieStore.retrieveAll()
    }

    override fun removeCookie(cookieKey: String) {
        checkAndInitialize()
        runtimeEGCookieStore.delete(cookieKey)
        persistentEGCookieStore.delete(cookieKey)
    }

    override fun removeCookies(cookieKeys: Set<String>) {
        // Does not call checkAndInitialize, unlike removeCookie.
        runtimeEGCookieStore.delete(cookieKeys)
        persistentEGCookieStore.delete(cookieKeys)
    }

    override fun setCookie(
        cookieKey: String,
        cookieValue: String,
    ): Boolean {
        checkAndInitialize()
        // Uses the generator's maximum lifetime as the expiry.
        return setCookie(cookieKey, cookieValue, cookieExpiryGenerator.maxCookieLifetime)
    }

    override fun setCookieHeaders(
        url: HttpUrl,
        cookieHeaderValues: List<String>,
    ) {
        checkAndInitialize()
        val cookies = mutableListOf<Cookie>()

        // An empty list still triggers initialization but stores nothing.
        if (cookieHeaderValues.isEmpty()) return

        val headers =
            Headers
                .Builder()
                .apply {
                    cookieHeaderValues.forEach { header -> add("Set-Cookie", header) }
                }.build()
        // Only parsed cookies whose names are in this set are kept. The V2 set is chosen when
        // network responses may update DUAID.
        val cookiesForRetrieval =
            if (canResponseUpdateDuaid) {
                WebviewToNativeCookieHandler.COOKIES_FOR_RETRIEVAL_V2
            } else {
                WebviewToNativeCookieHandler.COOKIES_FOR_RETRIEVAL
            }

        Cookie.parseAll(url, headers).forEach { cookie ->
            if (cookie.name in cookiesForRetrieval) {
                cookies.add(cookie)
            }
        }

        // The kept cookies still pass through withoutPlatformCookies inside setCookies.
        setCookies(url, cookies)
    }

    override fun setCookies(
        url: HttpUrl,
        cookies: List<Cookie>,
    ) {
        checkAndInitialize()
        val cookiesToStore = withoutPlatformCookies(cookies)
        runtimeEGCookieStore.saveAll(cookiesToStore, url)
        persistentEGCookieStore.saveAll(cookiesToStore, url)
    }

    override fun getCookies(url: HttpUrl): List<Cookie> {
        checkAndInitialize()

        // Retrieve all cookies for URL
        val cookies = runtimeEGCookieStore.retrieveAll(url)

        // The checker gets a callback that stores a cookie again by name, value and expiresAt.
        // That goes through setCookie, so the domain comes from the domain provider rather than
        // from the cookie.
        return cookieMismatchChecker.performCookieMismatchChecks(cookies) {
            setCookie(it.name, it.value, it.expiresAt)
        }
    }

    override fun setCookie(
        cookieKey: String,
        cookieValue: String,
        cookieExpiry: Long,
    ): Boolean {
        checkAndInitialize()

        // Key and value are trimmed. A null result from the factory saves nothing and returns
        // false.
        val cookie =
            cookieFactory.createCookie(
                cookieKey.trim(),
                cookieValue.trim(),
                cookieDomainNameProvider.getCookieDomainName(),
                cookieExpiry,
            )

        if (cookie != null) {
            runtimeEGCookieStore.save(cookie)
            persistentEGCookieStore.save(cookie)
            return true
        }

        return false
    }

    companion object {
        private const val EG_COOKIE_HANDLER_INIT_EVENT = "EGCookieHandlerInit"
        private const val EG_COOKIE_HANDLER_INIT_DEFERRED = "EGCookieHandlerInitDeferred"
        private const val EG_COOKIE_HANDLER_WARMUP_DEFERRED = "EGCookieHandlerWarmupDeferred"
        private const val EG_COOKIE_HANDLER_WARMUP_WAIT_EVENT = "EGCookieHandlerWarmupWait"
        private const val MAX_INIT_RETRIES = 5
        private const val WEBVIEW_WARMUP_WAIT_MS = 3_000L
        private const val RETRY_INIT_ENABLED = "retryInitEnabled"
        private const val RETRY_COUNT = "retryCount"
        private const val KEY_READY = "ready"
    }

    private fun shouldAwaitWarmup(storedCookies: List<Cookie>): Boolean =
        isWebviewWarmStartEnabled &&
            storedCookies.isEmpty() &&
            !isOnMainThread() &&
            !webViewWarmUpReadySignal.isReady()

    private fun shouldDeferForRetry(storedCookies: List<Cookie>): Boolean =
        isRetryInitEnabled &&
            storedCookies.isEmpty() &&
            retryCount < MAX_INIT_RETRIES

    private fun shouldDeferForWarmup(storedCookies: List<Cookie>): Boolean =
        isWebviewWarmStartEnabled &&
            storedCookies.isEmpty() &&
            isOnMainThread() &&
            !webViewWarmUpReadySignal.isReady()
}
