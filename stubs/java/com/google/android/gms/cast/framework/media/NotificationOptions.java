/* Stand-in for the Google Cast framework (not served by any registry): media notification options. */
package com.google.android.gms.cast.framework.media;

public class NotificationOptions {

    private String mTargetActivityClassName;

    private NotificationOptions() {
    }

    public static class Builder {
        private final NotificationOptions mOptions = new NotificationOptions();

        public Builder setTargetActivityClassName(String className) {
            mOptions.mTargetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return mOptions;
        }
    }
}
