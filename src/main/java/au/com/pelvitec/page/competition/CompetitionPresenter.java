/*
 * Handles competition screen clicks each time the view is shown. The terms click opens the terms
 * page, and both the call-to-action and dismiss close the screen.
 */
package au.com.pelvitec.page.competition;

import au.com.pelvitec.common.BasePagePresenter;
import au.com.pelvitec.common.DeviceInfo;

public class CompetitionPresenter extends BasePagePresenter<CompetitionView> {

    CompetitionPresenter(DeviceInfo deviceInfo) {
        super(deviceInfo);
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        // A new click subscription is made on each show, and its disposal is left to the base
        // class's autoDisposeObservable.
        mView.getViewTypeClickObservable()
                .to(autoDisposeObservable(0, "ViewTypeClickObservable"))
                .subscribe(viewType -> {
                    switch(viewType) {
                        case COMPETITION_TERMS:
                            mView.openCompetitionTermsPage();
                            break;
                        case COMPETITION_CTA:
                            // fall through
                        case DISMISS:
                            mView.close();
                            break;
                    }
                });
    }
}
