/*
 * Dagger subcomponent that fills HighlightsPlayerNavigationLayout's fields from
 * HighlightsPlayerNavigationModule bindings.
 */
package au.com.pelvitec.page.highlights;

import dagger.Subcomponent;

@Subcomponent(
    modules = {HighlightsPlayerNavigationModule.class})
public interface HighlightsPlayerNavigationComponent {
    HighlightsPlayerNavigationLayout inject(HighlightsPlayerNavigationLayout target);
}
