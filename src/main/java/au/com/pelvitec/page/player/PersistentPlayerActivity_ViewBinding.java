/*
 * Looks up each view the activity declares with @BindView in the inflated source view and assigns
 * it to the matching field, after the base binding has bound the views its superclass needs.
 */
package au.com.pelvitec.page.player;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.common.BaseNavigationActivity_ViewBinding;
import au.com.pelvitec.page.player.summary.LiveVideoSummaryLayout;
import au.com.pelvitec.page.player.summary.VodVideoSummaryLayout;

import butterknife.internal.Utils;

public class PersistentPlayerActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
    /**
     * This keeps the activity whose fields were filled.
     */
    private PersistentPlayerActivity target;

    /**
     * The superclass is bound first, then each field in turn. Every lookup is required: a missing
     * id, or a view of another type, throws with the field's name in the message.
     */
    @UiThread
    public PersistentPlayerActivity_ViewBinding(PersistentPlayerActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.persistent_player_constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mVideoPlayerContainer = Utils.findRequiredViewAsType(source, R.id.persistent_player_video_player_container, "field 'mVideoPlayerContainer'", ViewGroup.class);
        target.mNavigationContainer = Utils.findRequiredViewAsType(source, R.id.persistent_player_navigation_layout, "field 'mNavigationContainer'", ViewGroup.class);
        target.mVideoSummaryContainer = Utils.findRequiredViewAsType(source, R.id.persistent_player_summary_layout, "field 'mVideoSummaryContainer'", ViewGroup.class);
        // The progress view is a plain View, so no type check or cast is needed.
        target.mLiveVideoSummaryProgress = Utils.findRequiredView(source, R.id.persistent_player_summary_progress, "field 'mLiveVideoSummaryProgress'");
        target.mLiveVideoSummaryLayout = Utils.findRequiredViewAsType(source, R.id.persistent_player_summary_live, "field 'mLiveVideoSummaryLayout'", LiveVideoSummaryLayout.class);
        target.mVodVideoSummaryLayout = Utils.findRequiredViewAsType(source, R.id.persistent_player_summary_vod, "field 'mVodVideoSummaryLayout'", VodVideoSummaryLayout.class);
    }
}
