/*
 * Tests the embedded sign-in page against a stub server. A form submission is simulated by passing
 * an address with the fields in its query to the form controller's onUrlLoading. A background-safe
 * polling helper idles the main looper until a condition holds. open, submit, signIn and waitFor
 * are package-visible so the booking-form test reuses them. tearDown signs the session out and
 * empties the app's cookie store after every test.
 */
package com.norbevia.android.presentation.authentication.embedded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.authentication.embedded.controller.SignInFormController;
import com.norbevia.android.presentation.authentication.embedded.controller.SignInHeaderController;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.CookieHandler;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The embedded sign-in page: its form's submission signs in at the sign-in server; a known user's
 * password closes the screen (result 63) with her signed in, a wrong one shows the failed sign-in
 * dialog and keeps the page. The page's close link closes it cancelled; back, when no screen asked
 * for the sign-in, goes home (result 65).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInEmbeddedActivityTest {

    /**
     * The site's sign-in page, which the web view shows; its form posts to the sign-in server.
     */
    private static final String PAGE = "https://www.norbevia.com/signin";

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // Published for the whole class and removed in stopServer before the server stops.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @After
    public void tearDown() {
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        // The cookie store is emptied as well, because the sign-in test routes cookies into it.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void formSignsTheUserIn() throws Exception {
        // Makes the app's cookie manager the JVM-wide default handler for the rest of the run;
        // only the cookie store is reset afterwards.
        CookieHandler.setDefault(AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager());
        SignInEmbeddedActivity activity = open(SignInEmbeddedActivity.class);

        signIn(activity, "alice@example.com", "harbour7");

        assertTrue(activity.isFinishing());
        // 63 is the result code the screen sets after a successful sign-in; this test does not
        // expect RESULT_OK.
        assertEquals(63, shadowOf(activity).getResultCode());
        assertEquals("Alice", AppComponent.AppComponentHelper.get(activity).userService().getSession().getUser());
    }

    @Test
    public void wrongPasswordShowsTheFailedDialog() throws Exception {
        SignInEmbeddedActivity activity = open(SignInEmbeddedActivity.class);

        submit(activity, "alice@example.com", "wrong");
        // ProgressDialog extends AlertDialog, so waiting only for a non-null dialog could stop at
        // the loading spinner; the wait holds out for a dialog that is not a progress dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The spinner must be gone once the error dialog appears.
        assertFalse(activity.getProgressDialog().isShowing());
        assertEquals(activity.getString(R.string.sig_in_p_generic_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeLinkClosesCancelled() {
        SignInEmbeddedActivity activity = open(SignInEmbeddedActivity.class);

        // The close link is the page address plus "/close". A true return means the header
        // controller handled the URL itself; the web view argument is not needed here, so null is
        // passed.
        assertTrue(header(activity).onUrlLoading(null, PAGE + "/close"));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void backWithoutCallerGoesHome() {
        SignInEmbeddedActivity activity = open(SignInEmbeddedActivity.class);

        // No caller intent was set up when the page opened, so back takes the no-caller path and
        // goes home with result 65.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(65, shadowOf(activity).getResultCode());
        // getNextStartedActivity takes the next intent from the shadow's queue of started
        // activities.
        assertEquals(HomePageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static PageController header(SignInEmbeddedActivity activity) {
        for (PageController controller : activity.getPageControllers()) {
            if (controller instanceof SignInHeaderController) {
                return controller;
            }
        }
        // Fails the test outright instead of returning null when the page has no header
        // controller.
        throw new AssertionError("No header controller");
    }

    static <T extends SignInEmbeddedActivity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), PAGE + "/page");
        // setup() takes the activity through create, start, postCreate and resume, and makes it
        // visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The page's form sends its fields in the address of its submission.
     */
    static boolean submit(SignInEmbeddedActivity activity, String email, String password) {
        String url = PAGE + "?email=" + email + "&password=" + password;
        WebView webView = activity.findViewById(R.id.embedded_web_view);
        for (PageController controller : activity.getPageControllers()) {
            if (controller instanceof SignInFormController) {
                // Only the first form controller gets the URL; its return value tells whether it
                // took over the load.
                return controller.onUrlLoading(webView, url);
            }
        }
        // Reached only when the page has no form controller; signIn's assertTrue turns this into a
        // failure.
        return false;
    }

    /**
     * Signs in through the page's form and waits until the screen has closed and the user refresh
     * that its closing starts in the background has set the session's user again, so that a user
     * whom the test signs out afterwards stays signed out.
     */
    public static void signIn(SignInEmbeddedActivity activity, String email, String password) throws InterruptedException {
        AtomicInteger changes = new AtomicInteger();
        // skip(1) leaves out the first value the stream sends, so only later user changes are
        // counted.
        Disposable watch = AppComponent.AppComponentHelper.get(activity).userService().observeUserChanges().skip(1)
                .subscribe(change -> changes.incrementAndGet());
        assertTrue(submit(activity, email, password));
        // Two changes are awaited: the sign-in itself and the refresh started as the screen
        // closes.
        waitFor(() -> activity.isFinishing() && changes.get() >= 2);
        // Ends the subscription so it does not outlive the test.
        watch.dispose();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, idling the main looper on each pass so posted
        // callbacks run. On timeout it returns without failing, and the caller's assertions report
        // the problem.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
