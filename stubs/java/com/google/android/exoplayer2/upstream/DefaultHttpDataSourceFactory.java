/* Stand-in for ExoPlayer 2 (not served by any registry): makes HTTP data sources over java.net.HttpURLConnection with the given user agent. */
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

    private static final int TIMEOUT_MS = 8000;

    private final String mUserAgent;

    /**
     * The bandwidth meter is ignored here; in ExoPlayer it is handed to each data source as its
     * transfer listener, so the bytes moved are counted.
     */
    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        mUserAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new HttpDataSource() {
            private HttpURLConnection mConnection;
            private InputStream mInputStream;

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                mConnection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
                mConnection.setConnectTimeout(TIMEOUT_MS);
                mConnection.setReadTimeout(TIMEOUT_MS);
                mConnection.setRequestProperty("User-Agent", mUserAgent);
                int responseCode = mConnection.getResponseCode();
                if (responseCode < 200 || responseCode > 299) {
                    close();
                    throw new InvalidResponseCodeException(responseCode, dataSpec);
                }
                mInputStream = mConnection.getInputStream();
                return mConnection.getContentLengthLong();
            }

            @Override
            public int read(byte[] buffer, int offset, int readLength) throws IOException {
                return mInputStream.read(buffer, offset, readLength);
            }

            @Override
            public void close() throws IOException {
                try {
                    if (mInputStream != null) {
                        mInputStream.close();
                    }
                } finally {
                    mInputStream = null;
                    if (mConnection != null) {
                        mConnection.disconnect();
                        mConnection = null;
                    }
                }
            }
        };
    }
}
