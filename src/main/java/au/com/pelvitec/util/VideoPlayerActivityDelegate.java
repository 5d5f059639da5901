/*
 * Switches an activity's window and a video container between normal and fullscreen playback. The
 * container must sit in a PercentFrameLayout and is sized either by aspect ratio or by full parent
 * height, while the status bar colour and system UI flags are set on the activity's window and
 * decor view. The activity and decor view are captured once in the constructor and reused by later
 * calls.
 */
package au.com.pelvitec.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.support.percent.PercentFrameLayout;
import android.support.percent.PercentLayoutHelper;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import au.com.pelvitec.appcore.R;

public class VideoPlayerActivityDelegate {

    private Activity mActivity;
    private View mDecorView;

    public VideoPlayerActivityDelegate(Activity activity) {
        mActivity = activity;
        mDecorView = mActivity.getWindow().getDecorView();

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = mActivity.getTheme();
        theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);

    }

    /**
     * Height 0 hands sizing to the percent rules: normal mode keeps the width and derives height
     * from the 1.78 ratio, so 1080 px wide gives about 607 px high, while fullscreen drops the
     * ratio and fills the parent height.
     */
    public void updateVideoContainerLayout(boolean isFullscreen, View videoContainer) {
        PercentFrameLayout.LayoutParams p = (PercentFrameLayout.LayoutParams) videoContainer.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo info = p.getPercentLayoutInfo();
        p.height = 0;
        info.aspectRatio = isFullscreen ? 0 : 1.78F;
        info.heightPercent = isFullscreen ? 1.0f : -1f;
        // The params are edited in place, so requestLayout is needed for the new size to be
        // measured.
        videoContainer.invalidate();
        videoContainer.requestLayout();
    }

    public void setStatusBarColor() {
        Window window = mActivity.getWindow();
        // From M on, the light status bar flag gives dark icons that stay readable on the white
        // bar. Lollipop and Lollipop MR1 get a black bar instead; older releases keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View appBarLayout = window.findViewById(android.R.id.content);
            appBarLayout.setSystemUiVisibility(appBarLayout.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(mActivity,R.color.white));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect while the window draws system bar backgrounds
            // and the translucent status flag is off.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(mActivity,R.color.black));
        }
    }

    public void toggleSystemUi(boolean videoPlaying) {
        // While playing, both bars hide in sticky immersive mode and content lays out behind them;
        // otherwise only LAYOUT_STABLE remains, which clears the hide flags so the bars return.
        int uiOptions = videoPlaying ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        mDecorView.setSystemUiVisibility(uiOptions);
    }
}
