/*
 * Assigns the presenter straight to the layout's package-private injected field, with no null
 * check.
 */
package au.com.pelvitec.page.highlights.tab.featured;

public final class HighlightsFeaturedTabLayout_MembersInjector {
    public static void injectMPresenter(HighlightsFeaturedTabLayout instance, HighlightsFeaturedTabPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
