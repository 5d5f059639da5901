/*
 * Dagger factory that hands out the activity stored in an EmailSignInModule and rejects a null
 * result.
 */
package au.com.pelvitec.page.user.auth.email.signin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmailSignInModule_ProvideEmailSignInActivityFactory
    implements Factory<EmailSignInActivity> {
  private final EmailSignInModule module;

  public EmailSignInModule_ProvideEmailSignInActivityFactory(EmailSignInModule module) {
    this.module = module;
  }

  @Override
  public EmailSignInActivity get() {
    // Throws a NullPointerException with this message if the module was built with a null
    // activity.
    return Preconditions.checkNotNull(
            module.provideEmailSignInActivity(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmailSignInActivity> create(EmailSignInModule module) {
    return new EmailSignInModule_ProvideEmailSignInActivityFactory(module);
  }
}
