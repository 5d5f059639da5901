/*
 * Contract for the competition presenter: one click stream of ViewType values and two navigation
 * actions.
 */
package au.com.pelvitec.page.competition;

import au.com.pelvitec.common.BasePageView;

import io.reactivex.Observable;

interface CompetitionView extends BasePageView {

    enum ViewType {
        COMPETITION_CTA,
        COMPETITION_TERMS,
        DISMISS,
    }

    void openCompetitionTermsPage();

    void close();

    Observable<ViewType> getViewTypeClickObservable();
}
