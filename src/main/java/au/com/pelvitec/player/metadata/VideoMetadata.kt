/*
 * Common description of a playable video, shared by live and on-demand items. It gives the ids,
 * the display text and the URLs for playback and casting.
 */
package au.com.pelvitec.player.metadata

interface VideoMetadata {

    enum class MediaType(val label: String) {
        VOD ("VOD"),
        LIVE ("LIVE")
    }

    val uniqueId: String
    val mediaType: MediaType
    val mediaId: String

    val isPremium: Boolean
    val duration: Long
    val title: String
    val subtitle: String
    val imageUrl: String
    val channelName: String
    val videoUrl: String
    val castUrl: String
    val videoServiceUrl: String
    val altMediaId: String
    val dfpUrl: String?
    val brightcovePublisherId: String

    /**
     * Returns a copy with only videoUrl replaced.
     */
    fun copyWithNewUrl(newUrl: String): VideoMetadata
}
