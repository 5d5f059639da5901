/*
 * Holds the layout attributes and display resource of a non-linear VAST creative, all fixed at
 * construction. The only mutable state is the active flag, which starts false. toString builds a
 * multi-line summary, adds a line chosen by the concrete resource type, then appends the base
 * class summary.
 */
package com.velnodex.android.hls.analytic.advert;

import android.text.TextUtils;

import java.util.Map;

/**
 * A VAST creative for non-linear ads.
 */
public class NonLinearCreative extends Creative {
    private final int      mWidth;
    private final int      mHeight;
    private final int      mExpandedWidth;
    private final int      mExpandedHeight;
    private final boolean  mScalable;
    private final boolean  mMaintainAspectRatio;
    private final String   mApiFramework;
    private final int      mMinimumDuration;
    private final Resource mResource;

    /**
     * isActive returns this flag; nothing in this class assigns it after initialisation, so it
     * reports false.
     */
    private boolean mActive = false;

    public NonLinearCreative(String creativeId, String name, int sequence, final String id,
            Map<String, TrackingReport> trackingReports, Map<String, TrackingReport> progressReports, VideoClicks videoClicks,
            final Resource resource, final int width, final int height, final int expandedWidth, final int expandedHeight,
            final boolean scalable, final boolean maintainAspectRatio, final String apiFramework, final int minimumDuration) {
        super(creativeId, name, sequence, id, trackingReports, progressReports, videoClicks);

        mResource = resource;
        mWidth = width;
        mHeight = height;
        mExpandedWidth = expandedWidth;
        mExpandedHeight = expandedHeight;
        mScalable = scalable;
        mMaintainAspectRatio = maintainAspectRatio;
        // A null or empty framework is stored as "", so toString's isEmpty check appends a single
        // space instead of an APIFramework line.
        mApiFramework = TextUtils.isEmpty(apiFramework) ? "" : apiFramework;
        mMinimumDuration = minimumDuration;
    }

    public Resource getResource() {
        return mResource;
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // The labels xw and xh are the expanded width and height; for example, width 300 and
        // height 50 give "(w:300,h:50,".
        builder.append("\n*Nonlinear creative - (w:")
                .append(mWidth)
                .append(",h:")
                .append(mHeight)
                .append(",xw:")
                .append(mExpandedWidth)
                .append(",xh:")
                .append(mExpandedHeight)
                .append(mScalable ? ",scalable" : ",not scalable")
                .append(mMaintainAspectRatio ? ",maintain aspect" : ",do not maintain aspect")
                .append(") minimumDuration:")
                .append(mMinimumDuration)
                .append(TextUtils.isEmpty(mApiFramework) ? " " : "\n - APIFramework:" + mApiFramework);

        // Only StaticResource, HtmlResource and IframeResource add a resource line; a null or
        // other Resource type adds nothing, because instanceof is false for null.
        if (mResource instanceof StaticResource) {
            StaticResource res = (StaticResource)mResource;
            builder.append("\n - Static Resource, MIME type:")
                    .append(res.getCreativeType())
                    .append(", Url:")
                    .append(res.getUrl());
        } else if (mResource instanceof HtmlResource) {
            HtmlResource res = (HtmlResource)mResource;
            // An HTML resource shows only whether its data is encoded, not its content.
            builder.append("\n - HTML Resource ").append(res.isEncoded() ? "(encoded data)" : "(unencoded)");
        } else if (mResource instanceof IframeResource) {
            IframeResource res = (IframeResource)mResource;
            builder.append("\n - IFrame Resource, Url: ").append(res.getUrl());
        }

        // The base creative summary is appended last, after the resource line.
        builder.append(super.toString());

        return builder.toString();
    }
}
