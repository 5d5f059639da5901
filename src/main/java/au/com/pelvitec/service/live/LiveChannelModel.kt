/*
 * Immutable value pairing a LiveFeed.Channel with its title, percent complete, formatted time and
 * clickability.
 */
package au.com.pelvitec.service.live

data class LiveChannelModel(
        val title: String?,
        val percentComplete: Int,
        val formattedTime: String,
        val isClickable: Boolean,
        private val isPremium: Boolean?,
        val channel: LiveFeed.Channel
)
