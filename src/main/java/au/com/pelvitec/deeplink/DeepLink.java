/*
 * Lists the deep link targets, each tied to the exact string that the deeplink query parameter
 * must match when a link is parsed.
 */
package au.com.pelvitec.deeplink;

public enum DeepLink
{
    LIVE("live"),
    HIGHLIGHTS("highlights"),
    PREMIUM("premium"),
    SPONSORED_VOD_CATEGORY("sponsored_vod_category"),
    COMPETITION("competition");

    final String mQueryValue;

    DeepLink(String queryValue)
    {
        this.mQueryValue = queryValue;
    }

    public String getValue()
    {
        return mQueryValue;
    }
}
