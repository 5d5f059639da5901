/*
 * Immutable holder for one LiveFeed.Program, filled once through its constructor and read back
 * through the interface getters. Equality, hashing and the string form all cover the same eight
 * values, so two instances with equal values behave as one key in maps and sets.
 */
package au.com.pelvitec.service.live;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public final class LiveFeed_Program_GsonPathModel implements LiveFeed.Program {
	private final String displayCatalogNo;

	private final String title;

	private final String synopsis;

	/**
	 * Holds the number read from the JSON "startTime" key exactly as read; neither this class nor
	 * its adapter converts units.
	 */
	private final long startTimeInSeconds;

	private final long endTimeInSeconds;

	private final String previewImageUrl;

	private final String classification;

	private final LiveFeed.StreamingContentMeta streamingContentMeta;

	public LiveFeed_Program_GsonPathModel(
		String displayCatalogNo,
		String title,
		String synopsis,
		long startTimeInSeconds,
		long endTimeInSeconds,
		String previewImageUrl,
		String classification,
		LiveFeed.StreamingContentMeta streamingContentMeta
	) {
		this.displayCatalogNo = displayCatalogNo;
		this.title = title;
		this.synopsis = synopsis;
		this.startTimeInSeconds = startTimeInSeconds;
		this.endTimeInSeconds = endTimeInSeconds;
		this.previewImageUrl = previewImageUrl;
		this.classification = classification;
		this.streamingContentMeta = streamingContentMeta;
	}

	@Override
	public String getDisplayCatalogNo() {
		return displayCatalogNo;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getSynopsis() {
		return synopsis;
	}

	/**
	 * The startTime and endTime names match the JSON keys that the Program adapter maps onto these
	 * two values.
	 */
	@Override
	@SerializedName("startTime")
	public long getStartTimeInSeconds() {
		return startTimeInSeconds;
	}

	@Override
	@SerializedName("endTime")
	public long getEndTimeInSeconds() {
		return endTimeInSeconds;
	}

	@Override
	public String getPreviewImageUrl() {
		return previewImageUrl;
	}

	@Override
	public String getClassification() {
		return classification;
	}

	@Override
	public LiveFeed.StreamingContentMeta getStreamingContentMeta() {
		return streamingContentMeta;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass comparison means only another LiveFeed_Program_GsonPathModel can be equal,
		// never a different LiveFeed.Program implementation holding the same values.
		if (o == null || getClass() != o.getClass()) return false;

		LiveFeed_Program_GsonPathModel that = (LiveFeed_Program_GsonPathModel) o;

		// Each reference field counts as equal when both sides are null or equals agrees; the two
		// longs compare by value.
		if (displayCatalogNo != null ? !displayCatalogNo.equals(that.displayCatalogNo) : that.displayCatalogNo != null)
			return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		if (synopsis != null ? !synopsis.equals(that.synopsis) : that.synopsis != null) return false;
		if (startTimeInSeconds != that.startTimeInSeconds) return false;
		if (endTimeInSeconds != that.endTimeInSeconds) return false;
		if (previewImageUrl != null ? !previewImageUrl.equals(that.previewImageUrl) : that.previewImageUrl != null)
			return false;
		if (classification != null ? !classification.equals(that.classification) : that.classification != null)
			return false;
		return streamingContentMeta != null ? streamingContentMeta.equals(that.streamingContentMeta) : that.streamingContentMeta == null;
	}

	@Override
	public int hashCode() {
		// A null field adds 0, and each step multiplies the running total by 31 before adding the
		// next field's hash, so the order of fields changes the result.
		int result = displayCatalogNo != null ? displayCatalogNo.hashCode() : 0;
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (synopsis != null ? synopsis.hashCode() : 0);
		// The long is folded to an int by XOR of its high and low halves, e.g. 4294967297 (high
		// half 1, low half 1) gives 0.
		result = 31 * result + (int) (startTimeInSeconds ^ (startTimeInSeconds >>> 32));
		result = 31 * result + (int) (endTimeInSeconds ^ (endTimeInSeconds >>> 32));
		result = 31 * result + (previewImageUrl != null ? previewImageUrl.hashCode() : 0);
		result = 31 * result + (classification != null ? classification.hashCode() : 0);
		result = 31 * result + (streamingContentMeta != null ? streamingContentMeta.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Null fields print as "null" through string concatenation.
		return "Program{" +
			"displayCatalogNo=" + displayCatalogNo +
			", title=" + title +
			", synopsis=" + synopsis +
			", startTimeInSeconds=" + startTimeInSeconds +
			", endTimeInSeconds=" + endTimeInSeconds +
			", previewImageUrl=" + previewImageUrl +
			", classification=" + classification +
			", streamingContentMeta=" + streamingContentMeta +
			"}";
	}
}
