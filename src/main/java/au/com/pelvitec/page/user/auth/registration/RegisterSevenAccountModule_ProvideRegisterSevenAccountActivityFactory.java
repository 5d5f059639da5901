/*
 * Dagger factory that hands out the activity held by the module. get asks the module on each call
 * and throws if the result is null, which happens only if the module was built with a null
 * activity.
 */
package au.com.pelvitec.page.user.auth.registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterSevenAccountModule_ProvideRegisterSevenAccountActivityFactory implements Factory<RegisterSevenAccountActivity> {
  private final RegisterSevenAccountModule module;

  public RegisterSevenAccountModule_ProvideRegisterSevenAccountActivityFactory(RegisterSevenAccountModule module) {
    this.module = module;
  }

  @Override
  public RegisterSevenAccountActivity get() {
    return Preconditions.checkNotNull(module.provideRegisterSevenAccountActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterSevenAccountActivity> create(RegisterSevenAccountModule module) {
    return new RegisterSevenAccountModule_ProvideRegisterSevenAccountActivityFactory(module);
  }
}
