/*
 * Lists the fixed web pages the app can open. Each entry pairs a title string resource with a
 * remote-config key whose value is the page URL.
 */
package au.com.pelvitec.page.browser;

import android.support.annotation.NonNull;

import au.com.pelvitec.appcore.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public enum BrowserContent {
    SEVEN_PLUS(R.string.more_seven_plus, "official_site_url"),
    HELP_AND_FAQS(R.string.more_help_n_faqs, "help_url"),
    PRIVACY_POLICY(R.string.more_privacy_policy, "privacy_policy_url"),
    PRIVACY_STATEMENT(R.string.more_privacy_statement, "privacy_statement_url"),
    TERMS_OF_USE(R.string.more_terms_of_use, "terms_of_use_url"),
    TERMS_AND_CONDITIONS(R.string.sign_in_terms_title, "terms_conditions_url"),
    /**
     * Uses the same title resource as TERMS_AND_CONDITIONS; only the URL key differs.
     */
    COMPETITION_TERMS_AND_CONDITIONS(R.string.sign_in_terms_title, "competition_terms_and_condition_url"),
    FORGOT_PASSWORD(R.string.email_sign_in_password_forgot, "forgot_password_url")
    ;

    private final int titleResId;
    private final String remoteKey;

    BrowserContent(int titleResId, @NonNull String remoteKey) {
        this.titleResId = titleResId;
        this.remoteKey = remoteKey;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getUrl() {
        // Reads the FirebaseRemoteConfig singleton on every call, so the URL reflects the latest
        // activated config. A key with no value returns the library's default.
        return FirebaseRemoteConfig.getInstance().getString(remoteKey);
    }
}
