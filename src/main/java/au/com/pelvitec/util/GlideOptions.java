/*
 * Extends Glide's RequestOptions so that every chained mutation keeps the GlideOptions static
 * type. Each override simply delegates to the superclass and casts the result. The casts hold
 * because RequestOptions returns either this same object or a clone of it, and either is a
 * GlideOptions at runtime. GlideRequest and GlideRequests rely on this type to wrap and mutate
 * options.
 */
package au.com.pelvitec.util;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of {@link RequestOptions} to provide discoverable calls to mutate the options.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @NonNull
    @Override
    public final GlideOptions sizeMultiplier(float value) {
        // Scales the decoded size by the given factor; the chaining works the same way as the
        // other overrides.
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @NonNull
    @Override
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @NonNull
    @Override
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Chooses how results are cached on disk; this and the other overrides keep their
        // superclass behaviour.
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @Override
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @NonNull
    @Override
    public final GlideOptions placeholder(@DrawableRes int id) {
        // GlideRequest.placeholder calls this override, so its return value becomes the request's
        // stored options.
        return (GlideOptions) super.placeholder(id);
    }

    @NonNull
    @Override
    public final GlideOptions error(@DrawableRes int id) {
        // GlideRequest.error calls this override in the same way that placeholder is called.
        return (GlideOptions) super.error(id);
    }

    @NonNull
    @Override
    public final GlideOptions skipMemoryCache(boolean flag) {
        return (GlideOptions) super.skipMemoryCache(flag);
    }

    @NonNull
    @Override
    public final GlideOptions override(int width, int height) {
        // Fixes the target width and height in pixels instead of using the view's size.
        return (GlideOptions) super.override(width, height);
    }

    @NonNull
    @Override
    public final GlideOptions signature(@NonNull Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @NonNull
    @Override
    public final GlideOptions clone() {
        // Returns a copy typed as GlideOptions, matching the Cloneable declaration on the class.
        return (GlideOptions) super.clone();
    }

    @NonNull
    @Override
    public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        // A generic per-option setter; the type parameter ties the value to its Option.
        return (GlideOptions) super.set(option, value);
    }

    @NonNull
    @Override
    public final GlideOptions decode(@NonNull Class<?> clazz) {
        // Sets the resource class to decode; the cast back to GlideOptions is the same as in the
        // other overrides.
        return (GlideOptions) super.decode(clazz);
    }

    @NonNull
    @Override
    public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @NonNull
    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @NonNull
    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @NonNull
    @Override
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @NonNull
    @Override
    public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @NonNull
    @Override
    public final GlideOptions apply(@NonNull RequestOptions o) {
        // GlideRequest and GlideRequests call this on a fresh GlideOptions to copy every setting
        // from a plain RequestOptions into it.
        return (GlideOptions) super.apply(o);
    }

    @NonNull
    @Override
    public final GlideOptions lock() {
        // After lock, further mutation depends on autoClone being enabled; both calls are still
        // typed as GlideOptions.
        return (GlideOptions) super.lock();
    }

    @NonNull
    @Override
    public final GlideOptions autoClone() {
        // Makes later mutations apply to a clone rather than to this locked instance; the cast
        // holds because the clone is also a GlideOptions.
        return (GlideOptions) super.autoClone();
    }
}
