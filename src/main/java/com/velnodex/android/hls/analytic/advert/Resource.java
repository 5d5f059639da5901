package com.velnodex.android.hls.analytic.advert;

/**
 * An abstract VAST resource base this can either be an instance of static/html/iframe. It is the
 * responsibility of the sub classes to implement the resource acquisition such that when {@link
 * #fetchResource} is called the resource is ready to be used immediately, i.e. return status is
 * <code>true</code>
 */
public abstract class Resource {
    /**
     * <code>true</code> if the resource shall be pre-fetched prior to render
     */
    public final boolean mPrefetch;

    public Resource(final boolean prefetch) {
        mPrefetch = prefetch;
    }

    /**
     * Fetch the resource in advance prior to the advert creative needing to be rendered.
     * @return <code>true</code> if resource acquisition was successful.
     */
    public abstract boolean fetchResource();
}
