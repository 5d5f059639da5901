/*
 * Declares the read-only view of one highlights video item: id, titles, thumbnail, duration,
 * publish date, premium flag, catalog id, channel and HLS stream URL.
 */
package au.com.pelvitec.service.highlights;

/**
 * Model class for highlights content
 */
public interface HighlightsContent {
    String getId();

    String getTitle();

    String getSeriesName();

    String getProgramName();

    String getThumbnailUrl();

    long getDuration();

    long getPublishedDate();

    Boolean getPremium();

    Long getCatalogId();

    String getTvChannel();

    String getHlsUrl();
}
