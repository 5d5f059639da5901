package au.com.pelvitec.page.live.tab;

/**
 * Tab kinds, each paired with the text used for its page title.
 */
public enum TabNavigationType
{
    ON_NOW("On Now"),
    TODAY("Today");

    public final String navigationTypeKey;

    TabNavigationType(String navigationTypeKey)
    {
        this.navigationTypeKey = navigationTypeKey;
    }
}
