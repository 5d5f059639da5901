/*
 * Assigns the presenter and Nielsen instance directly into BrowserActivity's @Inject fields, which
 * is why those fields cannot be private.
 */
package au.com.pelvitec.page.browser;

import au.com.pelvitec.analytics.nielsen.Nielsen;

public final class BrowserActivity_MembersInjector {
  public static void injectMPresenter(
      BrowserActivity instance, BrowserPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMNielsen(BrowserActivity instance, Nielsen mNielsen) {
    instance.mNielsen = mNielsen;
  }
}
