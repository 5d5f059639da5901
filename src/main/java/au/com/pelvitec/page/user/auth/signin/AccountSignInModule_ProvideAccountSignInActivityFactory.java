/*
 * Dagger factory that hands out the activity held by AccountSignInModule.
 */
package au.com.pelvitec.page.user.auth.signin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountSignInModule_ProvideAccountSignInActivityFactory
    implements Factory<AccountSignInActivity> {
  private final AccountSignInModule module;

  public AccountSignInModule_ProvideAccountSignInActivityFactory(AccountSignInModule module) {
    this.module = module;
  }

  @Override
  public AccountSignInActivity get() {
    // checkNotNull turns a null activity from the module into an immediate error with this message
    // instead of a null injection.
    return Preconditions.checkNotNull(module.provideAccountSignInActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator; each call wraps the given module in a new factory.
   */
  public static Factory<AccountSignInActivity> create(AccountSignInModule module) {
    return new AccountSignInModule_ProvideAccountSignInActivityFactory(module);
  }
}
