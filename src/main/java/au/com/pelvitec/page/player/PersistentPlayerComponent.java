/*
 * A Dagger subcomponent, built with PersistentPlayerModule, that fills the activity's @Inject
 * fields.
 */
package au.com.pelvitec.page.player;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                PersistentPlayerModule.class
        }
)
public interface PersistentPlayerComponent {
    void inject(PersistentPlayerActivity player);
}
