/*
 * Follows one signed-in session through its life. A social sign-in yields a JWT with the
 * registered role, and the cycler renews it. Losing the network lets the token lapse to a
 * provider-only login, and reconnecting gets a new token. A test-made premium token is refused by
 * the user API with 401 and replaced, and sign-out empties every store. The webapi.jwtSeconds
 * property is set to 6 only for the renewal and expiry phase and is cleared both before
 * reconnecting and in the finally block. App members are reached through SignInTest's reflection
 * helpers.
 */
package au.com.pelvitec;

import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.google.gson.Gson;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.inject.Provider;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.inject.CommonModule;
import au.com.pelvitec.inject.CommonModule_ProvideDiskCacheFactory;
import au.com.pelvitec.model.TokenManagerImpl;
import au.com.pelvitec.page.onboarding.OnBoardingLocationActivity;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;
import au.com.pelvitec.service.session.JwtManager;
import au.com.pelvitec.service.session.LoginStatus;
import au.com.pelvitec.service.session.SessionToken;
import au.com.pelvitec.service.session.info.AccountInfoRepository;
import io.reactivex.Single;
import okhttp3.OkHttpClient;

import static au.com.pelvitec.SignInTest.answerProviderScreen;
import static au.com.pelvitec.SignInTest.app;
import static au.com.pelvitec.SignInTest.field;
import static au.com.pelvitec.SignInTest.session;
import static au.com.pelvitec.SignInTest.userDetails;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The session after a sign-in — JWT create/renew, expiry, a 401, premium check, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    /**
     * On a device the manifest's ProcessLifecycleOwnerInitializer starts with the process; Robolectric
     * creates providers only when asked, so the foreground state the session reads is set up here.
     */
    @Before
    public void processLifecycle() {
        // Creating the provider here gives the session the process foreground state it reads.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    private static JwtManager jwtManager() {
        return (JwtManager) app("mJwtManager");
    }

    /**
     * Returns the encoded active token, or null when there is none, so polls can compare tokens
     * across a renewal.
     */
    private static String activeToken() {
        return jwtManager().getActiveJwt().isPresent() ? jwtManager().getActiveJwt().get().encodedToken : null;
    }

    /**
     * Setting the shadow's active network sends no broadcast on its own, so CONNECTIVITY_ACTION is
     * sent by hand for the app's receivers to react.
     */
    private static void network(NetworkInfo networkInfo) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(networkInfo);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The app's own account info request, built from the app's HTTP client and token manager. */
    @SuppressWarnings("unchecked")
    private static AccountInfoRepository accountInfoRepository() {
        // The OkHttpClient and Gson providers and the common module are read from the generated
        // component's private fields, so the repository shares the app's client, Gson and disk
        // cache. The last argument supplies "localhost" as the host.
        Object component = app("mAppComponent");
        Context context = RuntimeEnvironment.getApplication();
        return new AccountInfoRepository(((Provider<OkHttpClient>) field(component, "provideOkHttpClientProvider")).get(),
                ((Provider<Gson>) field(component, "provideGsonProvider")).get(),
                CommonModule_ProvideDiskCacheFactory.proxyProvideDiskCache((CommonModule) field(component, "commonModule"), context),
                new TokenManagerImpl(jwtManager()), userDetails(), () -> "localhost");
    }

    /** A token made here, not by the user API: only test code may make a user premium. */
    private static String testPremiumToken() {
        // Times are in epoch seconds: iat and nbf are now, nrbf is 1800 later and exp is 3600
        // later, so a token made at second 1000 expires at 4600.
        long now = System.currentTimeMillis() / 1000;
        String payload = "{\"iat\":" + now + ",\"nbf\":" + now + ",\"nrbf\":" + (now + 1800) + ",\"exp\":" + (now + 3600)
                + ",\"roles\":[\"premium\"],\"uid\":\"test-user\"}";
        // The payload is Base64 without line breaks or '=' padding, placed between a fixed first
        // segment and a literal "unsigned" last segment.
        return "eyJhbGciOiJub25lIn0." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.NO_PADDING)
                + ".unsigned";
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sessionRenewsExpiresRecoversAndSignsOut() throws Exception {
        // The property must be set before sign-in so the first token is made with the six-second
        // setting.
        System.setProperty("webapi.jwtSeconds", "6");
        try {
            AccountSignInActivity signIn = SignInTest.openSignInFromLauncher();
            signIn.findViewById(R.id.sign_in_facebook_button).performClick();
            answerProviderScreen("Sign in with facebook", "casey.wu@example.com");
            AppHarness.waitForStart(OnBoardingLocationActivity.class, 20000);
            assertEquals(LoginStatus.JWT_LOGIN, session().getLoginStatus());
            assertArrayEquals(new String[]{"registered"}, jwtManager().getActiveJwt().get().tokenDetails.getRoles());
            assertFalse(session().isUserPremium());

            // the cycler renews the token before it expires
            String first = activeToken();
            // Polls until the active token differs from the first one, which means the cycler
            // replaced it without any user action.
            AppHarness.waitFor("renewed token", 15000, () -> activeToken() != null && !first.equals(activeToken()));

            // network loss stops the cycler: the token expires, the Gigya login stays
            NetworkInfo wifi = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // A disconnected wifi info goes out first, then no network at all, and each change is
            // broadcast.
            network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                    false, NetworkInfo.State.DISCONNECTED));
            network(null);
            // The status dropping to the provider-only login shows the JWT lapsed while the
            // provider session stayed.
            AppHarness.waitFor("token expiry", 15000, () -> session().getLoginStatus() == LoginStatus.GIGYA_LOGIN);
            // Cleared before reconnecting so the property is unset when the reconnect token is
            // requested.
            System.clearProperty("webapi.jwtSeconds");
            network(wifi);
            AppHarness.waitFor("new token on reconnect", 15000, () -> session().getLoginStatus() == LoginStatus.JWT_LOGIN);
        } finally {
            System.clearProperty("webapi.jwtSeconds");
        }

        // a premium token (made by this test) makes the user premium; the user API refuses it
        // with 401, which clears it and the cycler creates a new, non-premium token
        assertTrue(((Single<Boolean>) MethodUtils.invokeMethod(jwtManager(), true, "handleNewSessionToken",
                Single.just(new SessionToken(testPremiumToken())))).blockingGet());
        AppHarness.waitFor("premium token", 5000, () -> session().isUserPremium());
        userDetails().clearUserDetails();
        // Success maps to null and any error is returned as the value, so the failure can be
        // inspected without a try block.
        Throwable error = accountInfoRepository().getUserDetails().map(details -> (Throwable) null)
                .onErrorReturn(e -> e).blockingGet();
        assertEquals("HttpRequestException", error.getClass().getSimpleName());
        // The status code is read from the exception's code field; 401 is the refusal that makes
        // the session drop the premium token.
        assertEquals(401, field(error, "code"));
        // A token is accepted only when the status is JWT_LOGIN and its roles include registered,
        // so the premium token still held does not satisfy the wait.
        AppHarness.waitFor("token from the user API", 15000, () -> session().getLoginStatus() == LoginStatus.JWT_LOGIN
                && Arrays.asList(jwtManager().getActiveJwt().get().tokenDetails.getRoles()).contains("registered"));
        assertFalse(session().isUserPremium());

        // sign-out clears everything
        session().logoutUser();
        // Each store is checked separately: login status, provider token, user details and JWT.
        assertEquals(LoginStatus.NOT_LOGGED_IN, session().getLoginStatus());
        assertNull(session().retrieveGigyaToken());
        assertFalse(userDetails().getUserDetails().isPresent());
        assertFalse(jwtManager().getActiveJwt().isPresent());
    }
}
