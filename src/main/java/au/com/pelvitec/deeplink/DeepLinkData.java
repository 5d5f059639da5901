/*
 * Holds a deep link target together with its tab name, category name and display catalog number.
 * It is built either from a link's query parameters or directly from a category title and id, and
 * it is Serializable.
 */
package au.com.pelvitec.deeplink;

import android.net.Uri;

import java.io.Serializable;

public class DeepLinkData implements Serializable
{
    final private DeepLink mDeepLink;
    private String mTabName;
    private String mCategoryName;
    private String mDisplayCatalogNo;

    private DeepLinkData(DeepLink deepLink, String tabName, String categoryName)
    {
        this.mDeepLink = deepLink;
        this.mTabName = tabName;
        this.mCategoryName = categoryName;
        // A link parsed from a URI has no catalog number, so the field is set to an empty string
        // rather than left null.
        this.mDisplayCatalogNo = "";
    }

    private DeepLinkData(DeepLink deepLink, String tabName, String categoryName, String categoryId)
    {
        this.mDeepLink = deepLink;
        this.mTabName = tabName;
        this.mCategoryName = categoryName;
        this.mDisplayCatalogNo = categoryId;
    }

    DeepLink getDeepLink()
    {
        return mDeepLink;
    }

    public String getTabName()
    {
        return mTabName;
    }

    public String getCategoryName()
    {
        return mCategoryName;
    }

    public String getDisplayCatalogNo()
    {
        return mDisplayCatalogNo;
    }

    static public DeepLinkData parse(Uri deepLinkURI)
    {
        // The deeplink parameter must equal a value exactly, including case. For example,
        // deeplink=highlights&tab_name=x gives HIGHLIGHTS, while an absent or unknown value leaves
        // the loop and null is returned.
        String deeplink = deepLinkURI.getQueryParameter("deeplink");
        for(DeepLink deepLink : DeepLink.values())
        {
            if(deepLink.getValue().equals(deeplink))
            {
                String tab = deepLinkURI.getQueryParameter("tab_name");
                String name = deepLinkURI.getQueryParameter("name");
                return new DeepLinkData(deepLink, tab, name);
            }
        }
        return null;
    }

    public static DeepLinkData parse(String titleCategory, String categoryID)
    {
        // Always targets LIVE with the tab "on_now", and stores the category id as the display
        // catalog number.
        return new DeepLinkData(DeepLink.LIVE, "on_now", titleCategory, categoryID);
    }
}
