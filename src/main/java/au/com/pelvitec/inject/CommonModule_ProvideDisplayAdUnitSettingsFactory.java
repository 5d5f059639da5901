/*
 * Supplies DisplayAdUnitSettings from a module method that takes no inputs. get() throws a
 * NullPointerException with the message if the module returns null, create wraps the constructor,
 * and the proxy calls the module with no check.
 */
package au.com.pelvitec.inject;

import au.com.pelvitec.advertisement.DisplayAdUnitSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideDisplayAdUnitSettingsFactory
    implements Factory<DisplayAdUnitSettings> {
  private CommonModule module;

  public CommonModule_ProvideDisplayAdUnitSettingsFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public DisplayAdUnitSettings get() {
    // Each call builds a new settings object.
    return Preconditions.checkNotNull(
        module.provideDisplayAdUnitSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DisplayAdUnitSettings> create(CommonModule module) {
    return new CommonModule_ProvideDisplayAdUnitSettingsFactory(module);
  }

  public static DisplayAdUnitSettings proxyProvideDisplayAdUnitSettings(CommonModule instance) {
    return instance.provideDisplayAdUnitSettings();
  }
}
