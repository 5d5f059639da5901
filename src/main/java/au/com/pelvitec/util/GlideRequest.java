/*
 * Extends Glide's RequestBuilder so that chained calls return GlideRequest, and routes placeholder
 * and error through GlideOptions. Those two methods either update options that are already
 * GlideOptions or copy the current options into a new GlideOptions before setting the id. The
 * remaining overrides delegate to the superclass and cast the result back.
 */
package au.com.pelvitec.util;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of {@link RequestBuilder} to provide discoverable {@link RequestBuilder} overrides.
 *
 * @param <TranscodeType> the type of {@link android.graphics.drawable.Drawable} or {@link
 *                        android.graphics.Bitmap} that will be decoded.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private; GlideRequests.as creates these with its glide instance and context.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int id) {
        // When the current options are already GlideOptions, the id is set on them directly.
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).placeholder(id);
        } else {
            // Otherwise the existing settings are copied into a fresh GlideOptions first, so
            // earlier options are kept when the placeholder is added.
            requestOptions = new GlideOptions(). apply(requestOptions).placeholder(id);
        }
        // Returns this builder so that chaining continues; the result holds the updated options.
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int id) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).error(id);
        } else {
            // Uses the same fallback as placeholder: existing settings are copied first so they
            // are not lost.
            requestOptions = new GlideOptions().apply(requestOptions).error(id);
        }
        return this;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions o) {
        // These casts hold because the superclass returns this builder, or for clone a copy of it.
        return (GlideRequest<TranscodeType>) super.apply(o);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        // GlideImageLoader reaches this String overload through GlideRequests.load.
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
