/*
 * The contract BufferingVideoPresenter uses to read dismiss and more-info clicks and to toggle the
 * spinner and message, emit errors or open the info page.
 */
package au.com.pelvitec.player.plugin.buffering;

import au.com.pelvitec.common.BaseView;

import io.reactivex.Observable;

interface BufferingVideoView extends BaseView {
    Observable<Object> getDismissButtonClickObservable();

    Observable<Object> getMoreInfoButtonClickObservable();

    void toggleBufferingVisibility(boolean visible);

    void toggleBufferingMessageHolderVisibility(boolean visible);

    void emitVideoErrorEvent();

    void showMoreInfoPage();
}
