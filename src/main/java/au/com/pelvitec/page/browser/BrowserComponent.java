/*
 * This subcomponent uses BrowserModule, and its inject fills BrowserActivity's @Inject fields and
 * returns the same activity.
 */
package au.com.pelvitec.page.browser;

import dagger.Subcomponent;

@Subcomponent(modules = {BrowserModule.class})
public interface BrowserComponent {
    BrowserActivity inject(BrowserActivity activity);
}
