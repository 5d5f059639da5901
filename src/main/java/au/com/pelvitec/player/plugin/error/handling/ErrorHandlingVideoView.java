/*
 * Lets the error presenter read overlay taps, toggle the overlay and trigger a reload.
 */
package au.com.pelvitec.player.plugin.error.handling;

import au.com.pelvitec.common.BaseView;

import io.reactivex.Observable;

interface ErrorHandlingVideoView extends BaseView
{
    Observable<Object> getRetryClickObservable();

    void toggleErrorMessageVisibility(boolean show);

    void retry();
}
