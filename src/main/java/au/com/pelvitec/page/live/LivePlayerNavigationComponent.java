/*
 * Declares a single inject method that takes a LivePlayerNavigationLayout.
 */
package au.com.pelvitec.page.live;

public interface LivePlayerNavigationComponent {

    void inject(LivePlayerNavigationLayout livePlayerNavigationLayout);
}
