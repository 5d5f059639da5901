package au.com.pelvitec.sport1.service;

import android.content.Context;
import android.os.Build;

import au.com.pelvitec.sport1.inject.AndroidDeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends every request with a User-Agent naming the app, its version and the device, e.g.
 * "au.com.example/7.1.1 (Android 9; Pixel 2)".
 */
public class UserAgentInterceptor implements Interceptor {

    private final String mUserAgent;

    public UserAgentInterceptor(Context context) {
        mUserAgent = context.getPackageName() + "/" + new AndroidDeviceInfo(context).getAppVersion()
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", mUserAgent)
                .build());
    }
}
