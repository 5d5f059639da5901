/*
 * Describes a live channel stream as VideoMetadata, deriving its ids and media type from its own
 * fields.
 */
package au.com.pelvitec.player.metadata

import au.com.pelvitec.player.metadata.VideoMetadata.MediaType

data class LiveVideoMetadata(
    val channelId: Long,
    override val videoUrl: String,
    override val castUrl: String,
    override val videoServiceUrl: String,
    override val dfpUrl: String?,
    override val title: String,
    override val subtitle: String,
    override val imageUrl: String,
    override val channelName: String,
    override val brightcovePublisherId: String,
    override val isPremium: Boolean,
    val dbvTriplet: String?,
    val startTime: Long,
    val endTime: Long,
    val channelLogoUrl: String
): VideoMetadata{

    /**
     * Live streams report no length, so duration is always zero.
     */
    override val duration: Long = 0L

    /**
     * For channelId 42 this gives LIVE-42.
     */
    override val uniqueId: String
        get() = "LIVE-$channelId"

    override val mediaType: MediaType
        get() = MediaType.LIVE

    override val mediaId: String
        get() = brightcovePublisherId

    override val altMediaId: String
        get() = channelId.toString()

    /**
     * The data class copy keeps every other constructor value, and duration, being a body
     * property, stays zero.
     */
    override fun copyWithNewUrl(newUrl: String): VideoMetadata = copy(videoUrl = newUrl)

}
