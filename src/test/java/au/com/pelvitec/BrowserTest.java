/*
 * Drives a first launch from the splash screen to sign-in and taps the terms-of-use link. It then
 * launches the recorded browser intent itself, because Robolectric only records the Activities the
 * app starts and does not create them. On the browser it checks the action bar title, the URL
 * given to loadUrl and the progress bar hiding at 100 percent. It ends by checking how back
 * presses are split between WebView history and finishing the Activity.
 */
package au.com.pelvitec;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser, opened from the sign-in page's "terms of use" link after a first launch. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once per class, before any Activity, so the app's web API calls reach the local
        // server.
        AppHarness.startServer();
    }

    @Test
    public void showsTitleLoadsTheUrlAndBackWalksHistory() {
        AppHarness.launch(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent signIn = AppHarness.waitForStart(AccountSignInActivity.class, 20000);
        AppHarness.launch(AccountSignInActivity.class, signIn).get()
                .findViewById(R.id.sign_in_terms_of_use_text).performClick();
        Intent intent = AppHarness.waitForStart(BrowserActivity.class, 20000);

        AppCompatActivity browser = AppHarness.launch(BrowserActivity.class, intent).get();
        assertEquals("Terms of use", browser.getSupportActionBar().getTitle().toString());
        WebView webView = browser.findViewById(R.id.webview);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals("https://localhost/pages/terms_of_use.html", shadowWebView.getLastLoadedUrl());
        assertTrue(browser.findViewById(R.id.webview_load_progress).isShown());
        // The shadow WebView loads nothing, so progress only changes when the test drives the
        // chrome client; 100 is the value expected to hide the bar.
        shadowWebView.getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(browser.findViewById(R.id.webview_load_progress).isShown());

        // The engine keeps the loaded page and a link followed from it: back returns to the first page,
        // the next back closes the browser.
        shadowWebView.pushEntryToHistory(shadowWebView.getLastLoadedUrl());
        shadowWebView.pushEntryToHistory("https://localhost/pages/help.html");
        // With two history entries the shadow can go back, so the first press is expected to call
        // goBack once and leave the Activity open.
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        // The second press is expected to finish the browser instead of calling goBack again.
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(browser.isFinishing());
    }
}
