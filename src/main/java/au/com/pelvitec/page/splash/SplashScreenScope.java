package au.com.pelvitec.page.splash;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per SplashScreenComponent.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface SplashScreenScope {
}
