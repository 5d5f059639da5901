/*
 * Gives each UI plugin its own full-size container, created by createContainerViewGroup and added
 * to the parent view in the constructor. Subclasses can inflate their layouts into
 * mPluginContainer once super returns.
 */
package au.com.pelvitec.player.plugin;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import au.com.pelvitec.common.BaseSchedulers;

public abstract class UIVideoPlugin extends VideoPlugin {

    protected ViewGroup mPluginContainer;


    protected UIVideoPlugin(ViewGroup parentView, BaseSchedulers schedulers) {
        super(schedulers);
        mPluginContainer = createContainerViewGroup(parentView.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parentView.addView(mPluginContainer, layoutParams);
    }


    ///////////////////////////////////////////////////////////////////////////
    // view helpers
    ///////////////////////////////////////////////////////////////////////////


    public ViewGroup createContainerViewGroup(Context context) {
        // Called from the base constructor, so an override runs before the subclass fields are
        // initialized.
        return new FrameLayout(context);
    }
}
