package au.com.pelvitec.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide module that enables generation of a {@link GlideRequests} and {@link GlideOptions}.
 */
@GlideModule
public final class SportsAppGlideModule extends AppGlideModule { }
