package com.velnodex.android.hls.analytic.policy;

/**
 * Interface to be implemented by client application and provide Velnodex Analytics Engine with
 * instructions related to resource prefetching.
 */
public interface PolicyHandler
{
    /**
     * The client should return a flag indicating whether the SDK should prefetch Interactive Unit
     * Resources
     *
     * @return true if the SDK should prefetch Resources
     */
     boolean shouldPrefetchInteractiveUnits();

    /**
     * The client should return a flag indicating whether the SDK should prefetch Non Linear Static
     * Resources
     *
     * @return true if the SDK should prefetch Resources
     */
     boolean shouldPrefetchNonLinearStaticResources();

    /**
     * The client should return a flag indicating whether the SDK should prefetch I Frame Resources
     *
     * @return true if the SDK should prefetch Resources
     */
     boolean shouldPrefetchIFrameResources();
}
