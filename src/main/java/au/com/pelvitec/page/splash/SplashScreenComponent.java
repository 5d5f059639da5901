/*
 * Declares the splash-scope subcomponent that combines SplashScreenModule and
 * GeolocationProviderModule; inject fills the activity's injected fields and returns it.
 */
package au.com.pelvitec.page.splash;

import au.com.pelvitec.service.location.GeolocationProviderModule;

import dagger.Subcomponent;

@SplashScreenScope
@Subcomponent(modules = {
    SplashScreenModule.class,
    GeolocationProviderModule.class
})
public interface SplashScreenComponent {
    SplashScreenActivity inject(SplashScreenActivity splashScreenActivity);
}
