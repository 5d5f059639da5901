/* Stand-in for the support MediaRouter (mediarouter-v7, not served by any registry): makes the dialog fragment the route button shows while casting. */
package android.support.v7.app;

public class MediaRouteDialogFactory {

    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new MediaRouteControllerDialogFragment();
    }
}
