/*
 * Assigns the presenter straight into the activity's package-visible field, so that field cannot
 * be private.
 */
package au.com.pelvitec.page.onboarding;

public final class OnBoardingLocationActivity_MembersInjector {
  public static void injectMPresenter(
      OnBoardingLocationActivity instance, OnBoardingLocationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
