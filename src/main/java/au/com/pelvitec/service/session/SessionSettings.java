/*
 * Supplies the session service with premium role names, the premium purchase window as two date
 * strings (an empty one disables it), a hook run on logout, token renewal settings and a default
 * market id; TokenRenewSettings is an immutable holder read within the package.
 */
package au.com.pelvitec.service.session;

/**
 * Configuration used by the session service.
 */
public interface SessionSettings {

    String[] getPremiumRoles();

    String getPremiumAvailableEndDate();

    String getPremiumAvailableStartDate();

    void onSessionCleared();

    TokenRenewSettings getTokenRenewSettings();

    int getDefaultMarketId();

    class TokenRenewSettings {

        final int mDelayInSeconds;
        final int mMaxRetries;
        final int mRetryInitialDelayInSeconds;

        public TokenRenewSettings(int delayInSeconds, int maxRetries, int retryInitialDelayInSeconds) {
            mDelayInSeconds = delayInSeconds;
            mMaxRetries = maxRetries;
            mRetryInitialDelayInSeconds = retryInitialDelayInSeconds;
        }

    }

}
