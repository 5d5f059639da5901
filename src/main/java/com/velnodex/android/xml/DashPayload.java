/*
 * Holds the session details found by DashParser together with the raw manifest text; two payloads
 * are equal exactly when their raw texts match, and getAnalyticsUrl builds the reporting endpoint
 * from the stored scheme, host and session value.
 */
package com.velnodex.android.xml;

public class DashPayload
{
    private String mScheme;
    private String mSessionIdentifier;
    private String mLocation;
    private String mHostNode;
    private String mRaw;

    public DashPayload(String sessionIdentifier, String location, String scheme, String hostNode, byte[] raw)
    {
        // The bytes are decoded with the platform default charset before storage.
        this(sessionIdentifier, location, scheme, hostNode, new String(raw));
    }

    public DashPayload(String sessionIdentifier, String location, String scheme, String hostNode, String raw)
    {
        mScheme = scheme;
        mSessionIdentifier = sessionIdentifier;
        mLocation = location;
        mHostNode = hostNode;
        mRaw = raw;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        if(obj == null)
            return false;

        if (getClass() != obj.getClass())
            return false;

        DashPayload other = (DashPayload) obj;
        if (mRaw == null)
        {
            if (other.mRaw != null)
                return false;
        }
        else if (!mRaw.equals(other.mRaw))
            return false;

        return true;
    }

    public String getAnalyticsUrl()
    {
        return mScheme + mHostNode + "/csm/analytics;jsessionid=" + mSessionIdentifier;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mRaw == null) ? 0 : mRaw.hashCode());
        return result;
    }
}
