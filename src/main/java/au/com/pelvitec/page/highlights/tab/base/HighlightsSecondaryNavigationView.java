/*
 * Declares view hooks for handling back presses in secondary navigation, taking an Observable of
 * back events and exposing a PublishSubject of navigation events, plus a single-constant enum.
 */
package au.com.pelvitec.page.highlights.tab.base;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public interface HighlightsSecondaryNavigationView {

    void handleSecondaryNavigationBack();

    void subscribeToSecondaryNavigationBack(Observable<Object> observable);

    PublishSubject<Object> getSecondaryNavigationObservable();

    enum ClearSecondaryNavigation {
        INSTANCE
    }
}
