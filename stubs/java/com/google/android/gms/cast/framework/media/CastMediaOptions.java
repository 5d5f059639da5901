/* Stand-in for the Google Cast framework (not served by any registry): media options (notification, expanded controller activity). */
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {

    private NotificationOptions mNotificationOptions;
    private String mExpandedControllerActivityClassName;

    private CastMediaOptions() {
    }

    public String getExpandedControllerActivityClassName() {
        return mExpandedControllerActivityClassName;
    }

    public static class Builder {
        private final CastMediaOptions mOptions = new CastMediaOptions();

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            mOptions.mNotificationOptions = notificationOptions;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            mOptions.mExpandedControllerActivityClassName = className;
            return this;
        }

        public CastMediaOptions build() {
            // As in CastOptions, build returns the builder's one shared object rather than a new
            // CastMediaOptions for each call, as the real builder does.
            return mOptions;
        }
    }
}
