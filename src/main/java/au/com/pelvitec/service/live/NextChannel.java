/*
 * Wraps an existing live channel so it looks like a channel carrying exactly one given program,
 * with a caller-chosen index as its id. Every other property is read from the wrapped channel on
 * each call.
 */
package au.com.pelvitec.service.live;

public class NextChannel implements LiveFeed.Channel {

    private final LiveFeed.Channel mChannel;
    private final LiveFeed.Program mProgram;
    private final int mIndex;

    public NextChannel(LiveFeed.Channel channel, LiveFeed.Program program, int index) {
        mChannel = channel;
        mProgram = program;
        mIndex = index;
    }

    @Override
    public int getId() {
        // The id is the index passed at construction, not the wrapped channel's own id.
        return mIndex;
    }

    @Override
    public String getTriplet() {
        return mChannel.getTriplet();
    }

    @Override
    public String getPublisherId() {
        return mChannel.getPublisherId();
    }

    @Override
    public String getLogoUrl() {
        return mChannel.getLogoUrl();
    }

    @Override
    public String getChannelName() {
        return mChannel.getChannelName();
    }

    @Override
    public String getStreamType() {
        return mChannel.getStreamType();
    }

    @Override
    public LiveFeed.Meta getMeta() {
        return mChannel.getMeta();
    }

    @Override
    public LiveFeed.Program[] getPrograms() {
        // A new one-element array is built on each call, so the single program is the whole
        // schedule this channel reports.
        return new LiveFeed.Program[]{mProgram};
    }

    @Override
    public String getBrightcoveId() {
        return mChannel.getBrightcoveId();
    }
}
