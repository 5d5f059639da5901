/*
 * Dagger factory for the AccountConflictActivity binding. Every get() returns the activity held by
 * the module, and Preconditions.checkNotNull throws NullPointerException with the given message if
 * that activity is null.
 */
package au.com.pelvitec.page.user.auth.email.conflict;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountConflictModule_ProvideAccountSignInActivityFactory implements Factory<AccountConflictActivity> {
  private final AccountConflictModule module;

  public AccountConflictModule_ProvideAccountSignInActivityFactory(
      AccountConflictModule module) {
    this.module = module;
  }

  @Override
  public AccountConflictActivity get() {
    // The null check enforces that this @Provides method is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideAccountSignInActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountConflictActivity> create(AccountConflictModule module) {
    return new AccountConflictModule_ProvideAccountSignInActivityFactory(module);
  }
}
