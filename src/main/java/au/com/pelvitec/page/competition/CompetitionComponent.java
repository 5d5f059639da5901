/*
 * Dagger subcomponent that fills CompetitionActivity's fields from CompetitionModule's bindings.
 */
package au.com.pelvitec.page.competition;

import dagger.Subcomponent;

@Subcomponent(
  modules = {CompetitionModule.class}
)
public interface CompetitionComponent {
  CompetitionActivity inject(CompetitionActivity activity);
}
