/*
 * Static helper that writes a presenter straight into the activity's public mPresenter field, for
 * injection code to call.
 */
package au.com.pelvitec.page.user.auth;

public final class BaseSocialSignInActivity_MembersInjector<VIEW extends BaseSocialSignInView, PRESENTER
          extends BaseSocialSignInPresenter<VIEW>> {

  public static <VIEW extends BaseSocialSignInView, PRESENTER
            extends BaseSocialSignInPresenter<VIEW>>
  void injectMPresenter(BaseSocialSignInActivity<VIEW, PRESENTER> instance, PRESENTER mPresenter) {
    instance.mPresenter =
            mPresenter;
  }
}
