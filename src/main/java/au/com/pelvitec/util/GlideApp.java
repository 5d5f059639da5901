package au.com.pelvitec.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * The API entry point that the Glide annotation processor generates for {@link SportsAppGlideModule}
 * (only the entry points the app uses). The casts hold because GeneratedAppGlideModuleImpl makes
 * Glide build {@link GlideRequests}.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }
}
