/*
 * Dagger subcomponent that injects the onboarding location activity using the presenter and
 * geolocation modules.
 */
package au.com.pelvitec.page.onboarding;

import au.com.pelvitec.service.location.GeolocationProviderModule;

import dagger.Subcomponent;

@Subcomponent(modules = {OnBoardingLocationModule.class, GeolocationProviderModule.class})
public interface OnBoardingLocationComponent {

    OnBoardingLocationActivity inject(OnBoardingLocationActivity activity);
}
