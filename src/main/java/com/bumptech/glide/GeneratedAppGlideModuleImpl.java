/*
 * Hands every Glide set-up call to one SportsAppGlideModule made in the constructor, so options,
 * component registration and manifest parsing all follow that module. No module classes are
 * excluded, and request managers come from GeneratedRequestManagerFactory, which the casts in
 * GlideApp depend on.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import au.com.pelvitec.util.SportsAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What the Glide annotation processor generates for the app's {@link SportsAppGlideModule}. Glide
 * looks this class up by name when it initialises.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final SportsAppGlideModule appGlideModule;

  GeneratedAppGlideModuleImpl() {
    appGlideModule = new SportsAppGlideModule();
    // The log check keeps the debug message off unless the Glide tag is loggable at DEBUG.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: au.com.pelvitec.util.SportsAppGlideModule");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // Empty, so no module class is left out.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
