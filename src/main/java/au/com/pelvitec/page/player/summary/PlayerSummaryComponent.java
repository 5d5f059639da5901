/*
 * Dagger subcomponent that injects the dependencies of LiveVideoSummaryLayout.
 */
package au.com.pelvitec.page.player.summary;

import dagger.Subcomponent;

@Subcomponent
public interface PlayerSummaryComponent {
    void inject(LiveVideoSummaryLayout target);
}
