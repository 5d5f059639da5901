package au.com.pelvitec.page.competition;

/** Entry point for injecting members of the corresponding class. */
public final class CompetitionActivity_MembersInjector {

  /**
   * Writes the field directly, so mPresenter must stay visible within this package.
   */
  public static void injectMPresenter(CompetitionActivity instance, CompetitionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
