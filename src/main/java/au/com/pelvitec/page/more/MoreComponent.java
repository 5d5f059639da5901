/*
 * Dagger subcomponent with MoreModule and geolocation bindings; inject fills MoreActivity's
 * @Inject fields.
 */
package au.com.pelvitec.page.more;

import au.com.pelvitec.service.location.GeolocationProviderModule;

import dagger.Subcomponent;

@Subcomponent(
    modules = {MoreModule.class, GeolocationProviderModule.class}
)
public interface MoreComponent {
    void inject(MoreActivity activity);
}
