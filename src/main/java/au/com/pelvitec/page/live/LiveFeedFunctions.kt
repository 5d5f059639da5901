/*
 * Turns a LiveFeed into playable channel picks and display models for live-page rows. Every entry
 * point first calls getPlayableChannelsFromLiveFeed, which drops premium channels unless allowed
 * and channels without programs, so later code reads only programs[0] of each channel. The two
 * find functions each return a single channel, matched either by airing progress or by catalog
 * number. createLiveChannelModels chooses a row builder by LiveFeedType. The ON_NEXT and SPORT
 * builders sort by the first program's start and fold over the list, carrying the previous item's
 * hour or day so that only the first item of each group gets a pill label.
 */
package au.com.pelvitec.page.live

import au.com.pelvitec.service.live.LiveChannelModel
import au.com.pelvitec.service.live.LiveFeed
import au.com.pelvitec.util.DateUtils
import au.com.pelvitec.utils.LiveUtil
import org.joda.time.DateTime

private const val EPG_TITLE_TODAY = "Today"
private const val EPG_TITLE_TOMORROW = "Tomorrow"
/**
 * Program times arrive in seconds and are scaled to milliseconds to compare with
 * currentTimeInMillis.
 */
private const val MILLISECONDS_PER_SECOND = 1000


/**
 * Returns the first playable channel, in feed order, whose first program's percent lies in 0..99;
 * returns null if there is none.
 */
internal fun findPlayableLiveContent(
    liveFeed: LiveFeed,
    currentTimeInMillis: Long,
    includePremium: Boolean
): LiveFeed.Channel? {
    val playableFeeds = getPlayableChannelsFromLiveFeed(liveFeed, includePremium)
    playableFeeds.forEach { channel ->
        val feedStartTime = channel.programs[0].startTimeInSeconds * MILLISECONDS_PER_SECOND
        val feedEndTime = channel.programs[0].endTimeInSeconds * MILLISECONDS_PER_SECOND
        val completePercent =
            DateUtils.getCompletePercentBetweenTimes(feedStartTime, feedEndTime, currentTimeInMillis)
        // 100 and negative values are excluded, so a program at 100 percent is not picked.
        if (completePercent in 0..99) {
            return channel
        }
    }
    return null
}


/**
 * Matches only the first program of each channel against displayCatalogNo and returns the first
 * match in feed order, or null.
 */
internal fun findPlayableDeepLinkLiveContent(
    liveFeed: LiveFeed,
    includePremium: Boolean,
    displayCatalogNo: String
): LiveFeed.Channel? {
    val playableFeeds = getPlayableChannelsFromLiveFeed(liveFeed, includePremium)
    playableFeeds.forEach { channel ->
        val program: LiveFeed.Program = channel.programs[0]
        if (displayCatalogNo == program.displayCatalogNo) {
            return channel
        }
    }
    return null
}

internal fun createLiveChannelModels(
    liveFeed: LiveFeed,
    liveFeedType: LiveFeedType,
    currentTimeInMillis: Long,
    liveUtil: LiveUtil,
    includePremium: Boolean
): Array<LiveChannelModel> {
    // The when must cover every LiveFeedType value because its result is returned.
    return when (liveFeedType) {
        LiveFeedType.ON_NOW -> createNowLiveChannelModels(liveFeed, currentTimeInMillis, liveUtil, includePremium)
        LiveFeedType.ON_NEXT -> createNextLiveChannelModels(liveFeed, currentTimeInMillis, liveUtil, includePremium)
        LiveFeedType.SPORT -> createSportLiveChannelModels(liveFeed, currentTimeInMillis, liveUtil, includePremium)
    }
}

private fun createNowLiveChannelModels(
    liveFeed: LiveFeed,
    currentTimeInMillis: Long,
    liveUtil: LiveUtil,
    includePremium: Boolean
): Array<LiveChannelModel> {
    val playableFeeds = getPlayableChannelsFromLiveFeed(liveFeed, includePremium)
    // ON_NOW keeps feed order and gives no channel a pill label.
    val liveChanelModels = playableFeeds.map { channel ->
        createLiveChannelModel(
            null,
            channel,
            currentTimeInMillis,
            liveUtil
        )
    }
    return liveChanelModels.toTypedArray()
}

private fun createNextLiveChannelModels(
    liveFeed: LiveFeed,
    currentTimeInMillis: Long,
    liveUtil: LiveUtil,
    includePremium: Boolean
): Array<LiveChannelModel> {
    // Remembers the hour of the last added program, so a time label is only shown when the hour changes
    data class ProgramFoldData(
        val hour: Int = -1,
        val liveChanelModels: List<LiveChannelModel> = emptyList()
    )

    // Channels whose first program starts at or before now are dropped. The rest are sorted by
    // start time, and the fold labels a channel only when its start hour differs from the previous
    // one. Because the initial hour is -1, the first channel is always labelled. For example,
    // starts at 14:00, 14:30 and 15:10 give a label, null and a label.
    return getPlayableChannelsFromLiveFeed(liveFeed, includePremium)
        .filter { it.programs.isNotEmpty() }
        .sortedBy { it.programs[0].startTimeInSeconds }
        .filter { it.programs[0].startTimeInSeconds * MILLISECONDS_PER_SECOND > currentTimeInMillis }
        .fold(
            initial = ProgramFoldData(),
            operation = { (lastHour, liveChanelModels), channel ->
                val hourOfDay =
                    DateTime(channel.programs[0].startTimeInSeconds * MILLISECONDS_PER_SECOND)
                        .hourOfDay()
                        .get()
                ProgramFoldData(
                    hour = hourOfDay,
                    liveChanelModels = liveChanelModels.plus(
                        createLiveChannelModel(
                            if (hourOfDay != lastHour) liveUtil.formatTimeInTwelveHour(channel.programs[0].startTimeInSeconds * MILLISECONDS_PER_SECOND) else null,
                            channel,
                            currentTimeInMillis,
                            liveUtil
                        )
                    )
                )
            }
        )
        .liveChanelModels
        .toTypedArray()
}

private fun createSportLiveChannelModels(
    liveFeed: LiveFeed,
    currentTimeInMillis: Long,
    liveUtil: LiveUtil,
    includePremium: Boolean
): Array<LiveChannelModel> {
    // Remembers the day offset of the last added program and whether the "Today" label was already used
    data class SportFoldData(
        val dayDelta: Int = 0,
        var todayGroupingComplete: Boolean = false,
        val liveChannelModels: List<LiveChannelModel> = emptyList()
    )

    // Unlike ON_NEXT, no start-time filter is applied, so programs that have already started stay
    // in the list.
    return getPlayableChannelsFromLiveFeed(liveFeed, includePremium)
        .filter { it.programs.isNotEmpty() }
        .sortedBy { it.programs[0].startTimeInSeconds }
        .fold(
            initial = SportFoldData(),
            operation = { (dayDelta, todayGroupingComplete, liveChannelModels), channel ->
                val programStartTime =
                    channel.programs[0].startTimeInSeconds * MILLISECONDS_PER_SECOND
                var group = todayGroupingComplete
                val daysBetweenTimestamps = DateUtils.getDaysBetweenTimestamps(
                    currentTimeInMillis,
                    programStartTime
                )
                val minutesBetweenTimestamps = DateUtils.getMinutesBetweenTimestamps(
                    programStartTime,
                    currentTimeInMillis
                )
                val pillText = when (daysBetweenTimestamps) {
                    // The 0 branch is tested before dayDelta, so same-day items never reach it.
                    // "Today" appears at most once, and only when the minutes value is positive.
                    // If it is not positive, group stays false and a later same-day item can still
                    // take the label.
                    0 -> if ((minutesBetweenTimestamps > 0) and !group) EPG_TITLE_TODAY else null
                    // A day that repeats the previous item's day gets no label. Since the initial
                    // dayDelta is 0, a first item on day 1 still gets "Tomorrow". For example,
                    // days 0, 0, 1, 1 and 3 give "Today", null, "Tomorrow", null and a formatted
                    // date.
                    dayDelta -> null
                    1 -> EPG_TITLE_TOMORROW
                    else -> liveUtil.formatDate(programStartTime)
                }
                if (EPG_TITLE_TODAY == pillText) {
                    // This flag is carried into the next fold step so that "Today" is not
                    // repeated.
                    group = true
                }

                SportFoldData(
                    dayDelta = daysBetweenTimestamps,
                    todayGroupingComplete = group,
                    liveChannelModels = liveChannelModels.plus(
                        createLiveChannelModel(
                            pillText,
                            channel,
                            currentTimeInMillis,
                            liveUtil
                        )
                    )
                )
            }
        ).liveChannelModels
        .toTypedArray()
}

/**
 * The live flag is completePercent >= 0. isPremium is null when the first program has no
 * streamingContentMeta.
 */
private fun createLiveChannelModel(
    pillText: String?,
    channel: LiveFeed.Channel,
    currentTimeInMillis: Long,
    liveUtil: LiveUtil
): LiveChannelModel {
    val feedStartTime = channel.programs[0].startTimeInSeconds * MILLISECONDS_PER_SECOND
    val feedEndTime = channel.programs[0].endTimeInSeconds * MILLISECONDS_PER_SECOND
    val isPremium =channel.programs[0].streamingContentMeta?.isPremium()
    val completePercent = DateUtils.getCompletePercentBetweenTimes(feedStartTime, feedEndTime, currentTimeInMillis)
    return LiveChannelModel(
        pillText,
        completePercent,
        liveUtil.formatTimeRange(feedStartTime, feedEndTime),
        completePercent >= 0,
        isPremium,
        channel
    )
}

/**
 * A null isPremium counts as not premium. Channels with null or empty programs are removed, which
 * keeps programs[0] valid for every caller.
 */
private fun getPlayableChannelsFromLiveFeed(
    liveFeed: LiveFeed,
    includePremium: Boolean
): List<LiveFeed.Channel> {
    return liveFeed.channels
        .filter { includePremium || it.meta.isPremium() != true }
        .filter { it.programs != null && it.programs.isNotEmpty() }

}
