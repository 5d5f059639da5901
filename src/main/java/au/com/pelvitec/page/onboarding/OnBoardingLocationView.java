/*
 * Contract between the onboarding location presenter and its screen: button taps in, navigation
 * and progress display out.
 */
package au.com.pelvitec.page.onboarding;

import au.com.pelvitec.common.BasePageView;

import io.reactivex.Observable;

interface OnBoardingLocationView extends BasePageView {

    /**
     * The two choices offered to the user; each button maps to exactly one value.
     */
    enum ButtonType {
        ENABLE_LOCATION,
        NOT_NOW
    }

    Observable<ButtonType> getButtonTypeClickObservable();

    void showDefaultPage();

    void toggleProgressBarVisibility(boolean run);
}
