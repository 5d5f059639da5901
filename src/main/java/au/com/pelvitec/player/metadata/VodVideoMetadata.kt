/*
 * Holds the metadata of an on-demand video behind the VideoMetadata interface, adding episode,
 * series and program fields; its id and media type are derived rather than stored.
 */
package au.com.pelvitec.player.metadata

data class VodVideoMetadata(
    val contentId: Long,
    override val videoUrl: String,
    override val castUrl: String,
    override val videoServiceUrl: String,
    override val dfpUrl: String?,
    override val title: String,
    override val subtitle: String,
    override val imageUrl: String,
    override val mediaId: String,
    override val altMediaId: String,
    override val channelName: String,
    override val brightcovePublisherId: String,
    override val duration: Long,
    override val isPremium: Boolean,
    val episodeId: String,
    val episodeName: String,
    val seriesName: String,
    val programName: String,
    val publishedDate: String?,
    val categoryColor: String?
) : VideoMetadata {
    /**
     * Derived from contentId alone, so contentId 42 gives "VOD-42" whatever the other fields hold.
     */
    override val uniqueId: String
        get() = "VOD-$contentId"
    override val mediaType: VideoMetadata.MediaType
        get() = VideoMetadata.MediaType.VOD

    /**
     * The data-class copy keeps every other field, so uniqueId is unchanged, and this instance is
     * left as it was.
     */
    override fun copyWithNewUrl(newUrl: String): VideoMetadata {
        return this.copy(videoUrl = newUrl)
    }
}
