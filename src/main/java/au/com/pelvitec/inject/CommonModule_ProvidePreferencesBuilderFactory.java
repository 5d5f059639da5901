/*
 * Supplies a PreferencesBuilder, built by the module's providePreferencesBuilder from a Context
 * obtained through the provider on each get() call.
 */
package au.com.pelvitec.inject;

import android.content.Context;

import au.com.pelvitec.common.preferences.standard.PreferencesBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvidePreferencesBuilderFactory
    implements Factory<PreferencesBuilder> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvidePreferencesBuilderFactory(
      CommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesBuilder get() {
    // Rejects a null builder with the message below, so a misbehaving module method fails at
    // injection time rather than where the builder is used.
    return Preconditions.checkNotNull(
        module.providePreferencesBuilder(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesBuilder> create(
      CommonModule module, Provider<Context> contextProvider) {
    return new CommonModule_ProvidePreferencesBuilderFactory(module, contextProvider);
  }
}
