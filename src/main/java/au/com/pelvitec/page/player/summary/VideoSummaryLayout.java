/*
 * Abstract FrameLayout base for the video summary views; the live and on-demand subclasses each
 * inflate their own layout and render their own kind of metadata.
 */
package au.com.pelvitec.page.player.summary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import au.com.pelvitec.player.metadata.VideoMetadata;

public abstract class VideoSummaryLayout extends FrameLayout {

    public VideoSummaryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSummaryLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The live and on-demand subclasses each narrow the argument to their own metadata type.
     */
    abstract public void setVideoMetadata(VideoMetadata videoMetadata);
}
