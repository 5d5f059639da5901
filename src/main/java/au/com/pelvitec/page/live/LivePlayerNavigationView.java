/*
 * Methods the presenter uses to set up the live tabs and push data refreshes, added to the player
 * navigation methods.
 */
package au.com.pelvitec.page.live;

import au.com.pelvitec.common.BaseView;
import au.com.pelvitec.page.player.PlayerNavigation;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

interface LivePlayerNavigationView extends BaseView, PlayerNavigation {
    Observable<Object> setupTabbedNavigation();

    void setupTabbedNavigationItemsLayout();

    PublishSubject<Object> getRefreshDataObservable();

    Observable<Object> getSwipeRefreshObservable();
}
