/*
 * Chooses which live row builder createLiveChannelModels uses.
 */
package au.com.pelvitec.page.live

enum class LiveFeedType {
    ON_NOW,
    ON_NEXT,
    SPORT
}
