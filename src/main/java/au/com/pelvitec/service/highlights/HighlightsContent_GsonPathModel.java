/*
 * Immutable value object for one highlights item, holding nineteen values of which the
 * HighlightsContent interface exposes eleven. The other eight (subtitle, episodeName,
 * shortDescription, longDescription, videoStillUrl, formattedDuration, tvShow and dashUrl) have no
 * getter and appear only through equals, hashCode and toString. Equality and hashing cover all
 * nineteen values, so two items with the same id but different descriptions are unequal.
 */
package au.com.pelvitec.service.highlights;

public final class HighlightsContent_GsonPathModel implements HighlightsContent {

  /**
   * A String, unlike the int id of a category, so ids are compared with equals and may be null.
   */
  private final java.lang.String id;

  private final java.lang.String title;

  private final java.lang.String subtitle;

  private final java.lang.String episodeName;

  private final java.lang.String seriesName;

  private final java.lang.String programName;

  private final java.lang.String shortDescription;

  private final java.lang.String longDescription;

  private final java.lang.String videoStillUrl;

  private final java.lang.String thumbnailUrl;

  /**
   * Primitive, so it is never null and equals compares it with !=. This model does no conversion
   * and checks no agreement with formattedDuration.
   */
  private final long duration;

  private final java.lang.String formattedDuration;

  /**
   * Primitive long like duration; the model stores whatever number it is given.
   */
  private final long publishedDate;

  /**
   * Boxed, so null is a third state apart from true and false, and getPremium can hand null to
   * callers.
   */
  private final java.lang.Boolean premium;

  /**
   * Boxed Long, so a missing catalog id is null rather than 0. Long.equals compares values, so two
   * separately boxed equal ids still match.
   */
  private final java.lang.Long catalogId;

  private final java.lang.String tvChannel;

  private final java.lang.String tvShow;

  private final java.lang.String hlsUrl;

  private final java.lang.String dashUrl;

  /**
   * Argument order must match the field order exactly. Many neighbouring parameters are all
   * String, so a swapped pair would compile and show up only as wrong values.
   */
  public HighlightsContent_GsonPathModel(final java.lang.String id, final java.lang.String title,
      final java.lang.String subtitle, final java.lang.String episodeName, final java.lang.String seriesName,
      final java.lang.String programName, final java.lang.String shortDescription,
      final java.lang.String longDescription, final java.lang.String videoStillUrl,
      final java.lang.String thumbnailUrl, final long duration, final java.lang.String formattedDuration,
      final long publishedDate, final java.lang.Boolean premium, final java.lang.Long catalogId,
      final java.lang.String tvChannel, final java.lang.String tvShow, final java.lang.String hlsUrl,
      final java.lang.String dashUrl) {
    this.id = id;
    this.title = title;
    this.subtitle = subtitle;
    this.episodeName = episodeName;
    this.seriesName = seriesName;
    this.programName = programName;
    this.shortDescription = shortDescription;
    this.longDescription = longDescription;
    this.videoStillUrl = videoStillUrl;
    this.thumbnailUrl = thumbnailUrl;
    this.duration = duration;
    this.formattedDuration = formattedDuration;
    this.publishedDate = publishedDate;
    this.premium = premium;
    this.catalogId = catalogId;
    this.tvChannel = tvChannel;
    this.tvShow = tvShow;
    this.hlsUrl = hlsUrl;
    this.dashUrl = dashUrl;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getSeriesName() {
    return seriesName;
  }

  public String getProgramName() {
    return programName;
  }

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public long getDuration() {
    return duration;
  }

  public long getPublishedDate() {
    return publishedDate;
  }

  public Boolean getPremium() {
    return premium;
  }

  public Long getCatalogId() {
    return catalogId;
  }

  public String getTvChannel() {
    return tvChannel;
  }

  public String getHlsUrl() {
    return hlsUrl;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    // The getClass test means no other HighlightsContent implementation can equal this one, even
    // with identical values.
    if (o == null || getClass() != o.getClass()) return false;
    final HighlightsContent_GsonPathModel model = (HighlightsContent_GsonPathModel) o;
    if(this.id != null ? !this.id.equals(model.id) : model.id != null) return false;
    if(this.title != null ? !this.title.equals(model.title) : model.title != null) return false;
    if(this.subtitle != null ? !this.subtitle.equals(model.subtitle) : model.subtitle != null) return false;
    if(this.episodeName != null ? !this.episodeName.equals(model.episodeName) : model.episodeName != null) return false;
    if(this.seriesName != null ? !this.seriesName.equals(model.seriesName) : model.seriesName != null) return false;
    if(this.programName != null ? !this.programName.equals(model.programName) : model.programName != null) return false;
    if(this.shortDescription != null ? !this.shortDescription.equals(model.shortDescription) : model.shortDescription != null) return false;
    if(this.longDescription != null ? !this.longDescription.equals(model.longDescription) : model.longDescription != null) return false;
    if(this.videoStillUrl != null ? !this.videoStillUrl.equals(model.videoStillUrl) : model.videoStillUrl != null) return false;
    if(this.thumbnailUrl != null ? !this.thumbnailUrl.equals(model.thumbnailUrl) : model.thumbnailUrl != null) return false;
    // The two primitive fields are compared directly, while every object field uses a null-safe
    // equals.
    if (this.duration != model.duration) return false;
    if(this.formattedDuration != null ? !this.formattedDuration.equals(model.formattedDuration) : model.formattedDuration != null) return false;
    if (this.publishedDate != model.publishedDate) return false;
    if(this.premium != null ? !this.premium.equals(model.premium) : model.premium != null) return false;
    if(this.catalogId != null ? !this.catalogId.equals(model.catalogId) : model.catalogId != null) return false;
    if(this.tvChannel != null ? !this.tvChannel.equals(model.tvChannel) : model.tvChannel != null) return false;
    if(this.tvShow != null ? !this.tvShow.equals(model.tvShow) : model.tvShow != null) return false;
    if(this.hlsUrl != null ? !this.hlsUrl.equals(model.hlsUrl) : model.hlsUrl != null) return false;
    if(this.dashUrl != null ? !this.dashUrl.equals(model.dashUrl) : model.dashUrl != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result;
    // Each of the nineteen fields is added and the sum multiplied by 31, except the last, which is
    // only added; nulls add 0.
    result = (id != null ? id.hashCode() : 0) * 31;
    result = (result + (title != null ? title.hashCode() : 0)) * 31;
    result = (result + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
    result = (result + (episodeName != null ? episodeName.hashCode() : 0)) * 31;
    result = (result + (seriesName != null ? seriesName.hashCode() : 0)) * 31;
    result = (result + (programName != null ? programName.hashCode() : 0)) * 31;
    result = (result + (shortDescription != null ? shortDescription.hashCode() : 0)) * 31;
    result = (result + (longDescription != null ? longDescription.hashCode() : 0)) * 31;
    result = (result + (videoStillUrl != null ? videoStillUrl.hashCode() : 0)) * 31;
    result = (result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 31;
    // A long is folded to an int by XOR of its high and low 32 bits. Example: duration 5 adds 5,
    // while 2^32 + 1 has high word 1 and low word 1 and so adds 0.
    result = (result + (int) (duration ^ (duration >>> 32))) * 31;
    result = (result + (formattedDuration != null ? formattedDuration.hashCode() : 0)) * 31;
    result = (result + (int) (publishedDate ^ (publishedDate >>> 32))) * 31;
    result = (result + (premium != null ? premium.hashCode() : 0)) * 31;
    result = (result + (catalogId != null ? catalogId.hashCode() : 0)) * 31;
    result = (result + (tvChannel != null ? tvChannel.hashCode() : 0)) * 31;
    result = (result + (tvShow != null ? tvShow.hashCode() : 0)) * 31;
    result = (result + (hlsUrl != null ? hlsUrl.hashCode() : 0)) * 31;
    result = (result + (dashUrl != null ? dashUrl.hashCode() : 0));
    return result;
  }

  @Override
  public String toString() {
    // Lists all nineteen fields, printing nulls as null, so it shows the values that have no
    // getter.
    return "HighlightsContent{"
    + "id=" + id
    + ", title="
    + title
    + ", subtitle="
    + subtitle
    + ", episodeName="
    + episodeName
    + ", seriesName="
    + seriesName
    + ", programName="
    + programName
    + ", shortDescription="
    + shortDescription
    + ", longDescription="
    + longDescription
    + ", videoStillUrl="
    + videoStillUrl
    + ", thumbnailUrl="
    + thumbnailUrl
    + ", duration="
    + duration
    + ", formattedDuration="
    + formattedDuration
    + ", publishedDate="
    + publishedDate
    + ", premium="
    + premium
    + ", catalogId="
    + catalogId
    + ", tvChannel="
    + tvChannel
    + ", tvShow="
    + tvShow
    + ", hlsUrl="
    + hlsUrl
    + ", dashUrl="
    + dashUrl
    + "}";
  }
}
