/*
 * Shows the competition screen and hands its clicks to a presenter, which either opens the terms
 * page or closes the screen. onCreateImpl builds a Dagger subcomponent from CompetitionModule to
 * fill mPresenter, then inflates the layout and binds views. getPresenter and getMvpView give the
 * base class this presenter and view.
 */
package au.com.pelvitec.page.competition;

import android.os.Bundle;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpActivity;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.browser.BrowserContent;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.util.DeviceUtil;
import au.com.pelvitec.utils.RxBindingUtil;

import butterknife.ButterKnife;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CompetitionActivity extends MvpActivity<CompetitionView, CompetitionPresenter>
        implements CompetitionView {

    @Override
    public void updateOrientation(DeviceInfo deviceInfo) {
        DeviceUtil.setOrientation(this, deviceInfo);
    }

    @Inject
    CompetitionPresenter mPresenter;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Until this line runs, mPresenter is null and getPresenter returns null.
        DaggerUtils.getAppBaseComponent(this).plus(new CompetitionModule()).inject(this);
        setContentView(R.layout.activity_competition);
        // Binding comes after setContentView so the layout's views exist when ButterKnife looks
        // them up.
        ButterKnife.bind(this);
    }

    @Override
    protected CompetitionPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected CompetitionView getMvpView() {
        return this;
    }

    @Override
    public void openCompetitionTermsPage() {
        startActivity(BrowserActivity.createIntent(this, BrowserContent.COMPETITION_TERMS_AND_CONDITIONS));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public Observable<ViewType> getViewTypeClickObservable() {
        // Maps clicks on the three view ids to ViewType values: the button, the terms text and the
        // dismiss button each emit their own value on one shared stream.
        return RxBindingUtil.<ViewType>newClicksBuilder(this)
                .add(R.id.competition_cta_button, ViewType.COMPETITION_CTA)
                .add(R.id.competition_terms_and_conditions_text, ViewType.COMPETITION_TERMS)
                .add(R.id.competition_dismiss_button, ViewType.DISMISS)
                .create();
    }
}
