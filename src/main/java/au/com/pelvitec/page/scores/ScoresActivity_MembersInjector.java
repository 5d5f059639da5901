/*
 * Assigns a ScoresPresenter into a ScoresActivity's mPresenter field for dependency injection.
 */
package au.com.pelvitec.page.scores;

public final class ScoresActivity_MembersInjector {

  public static void injectMPresenter(
      ScoresActivity instance, ScoresPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
