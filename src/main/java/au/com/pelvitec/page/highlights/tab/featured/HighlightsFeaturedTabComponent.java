/*
 * Dagger subcomponent that installs the featured tab module to fill in a featured tab layout's
 * injected fields.
 */
package au.com.pelvitec.page.highlights.tab.featured;

import dagger.Subcomponent;

@Subcomponent(modules = { HighlightsFeaturedTabModule.class})
public interface HighlightsFeaturedTabComponent {
    void inject(HighlightsFeaturedTabLayout target);
}
