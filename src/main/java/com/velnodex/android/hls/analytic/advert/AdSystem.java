package com.velnodex.android.hls.analytic.advert;

/**
 * The VAST AdSystem element: the system that served the advert and its version.
 */
public class AdSystem
{
    private final String mAdSystemType;
    private final String mVersion;

    public AdSystem(final String adSystemType, final String version)
    {
        mAdSystemType = adSystemType;
        mVersion = version;
    }

    public String getAdSystemType()
    {
        return mAdSystemType;
    }

    public String getVersion()
    {
        return mVersion;
    }
}
