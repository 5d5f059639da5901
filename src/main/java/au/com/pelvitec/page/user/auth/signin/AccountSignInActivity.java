/*
 * Android screen for account sign-in that acts as its own MVP view. It binds its layout views and
 * injects its dependencies. It turns taps on the skip, learn-more, social sign-in and legal-text
 * controls into one stream of ViewType values for the presenter, and opens whichever pages the
 * presenter asks for. On tablets, each configuration change rearranges the two terms text lines:
 * side by side in landscape, stacked and centred in portrait.
 */
package au.com.pelvitec.page.user.auth.signin;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.RelativeLayout;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.page.browser.BrowserActivity;
import au.com.pelvitec.page.browser.BrowserContent;
import au.com.pelvitec.page.competition.CompetitionActivity;
import au.com.pelvitec.page.user.auth.BaseSocialSignInActivity;
import au.com.pelvitec.util.DaggerUtils;
import au.com.pelvitec.utils.RxBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import javax.inject.Inject;

public class AccountSignInActivity extends BaseSocialSignInActivity<AccountSignInView, AccountSignInPresenter> implements
        AccountSignInView {

    @BindView(R.id.sign_in_root_container)
    View mRootContainer;

    @BindView(R.id.sign_in_content_container)
    View mContentContainer;

    @BindView(R.id.sign_in_terms_text_line_1)
    View mTermsTextLine1Container;

    @BindView(R.id.sign_in_terms_text_line_2)
    View mTermsTextLine2Container;

    @Inject
    DeviceInfo mDeviceInfo;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // The base setup runs before the layout is inflated and the views are bound.
        super.onCreateImpl(savedInstanceState);

        setContentView(R.layout.activity_account_signin);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and a required view that is missing fails.
        ButterKnife.bind(this);
    }

    @Override
    public void openLearnMorePage() {
        startActivity(new Intent(this, CompetitionActivity.class));
    }

    @Override
    public void openTermsOfUsePage() {
        startActivity(BrowserActivity.createIntent(this, BrowserContent.TERMS_OF_USE));
    }

    @Override
    public void openPrivacyStatementPage() {
        startActivity(BrowserActivity.createIntent(this, BrowserContent.PRIVACY_STATEMENT));
    }

    @Override
    public void openCompetitionTermsPage() {
        startActivity(BrowserActivity.createIntent(this, BrowserContent.TERMS_AND_CONDITIONS));
    }

    @Override
    public Observable<ViewType> getViewTypeClickObservable() {
        // Each add maps a view id to the ViewType emitted when that view is clicked, combined into
        // one Observable. A new control needs both an entry here and a case in the presenter's
        // switch.
        return RxBindingUtil.<ViewType>newClicksBuilder(this)
                .add(R.id.sign_in_skip_textview, ViewType.SKIP_SIGN_IN)
                .add(R.id.sign_in_learn_more_textview, ViewType.LEARN_MORE)
                .add(R.id.sign_in_facebook_button, ViewType.FACEBOOK_SIGN_IN)
                .add(R.id.sign_in_google_button, ViewType.GOOGLE_SIGN_IN)
                .add(R.id.sign_in_terms_of_use_text, ViewType.TERMS_OF_USE)
                .add(R.id.sign_in_privacy_statement_text, ViewType.PRIVACY_STATEMENT)
                .add(R.id.sign_in_competition_terms_text, ViewType.COMPETITION_TERMS)
                .create();
    }

    @Override
    protected void initPresenter() {
        // Builds the sign-in subcomponent from the app component, using a module that holds this
        // activity, then injects fields such as mDeviceInfo.
        DaggerUtils.getAppBaseComponent(this)
                .plus(new AccountSignInModule(this))
                .inject(this);
    }

    @Override
    protected View getRootContainer() {
        return mRootContainer;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Phones keep the XML layout. updateUIForTablet is private and called only here, so the
        // tablet arrangement is applied on configuration changes.
        if (mDeviceInfo.isTablet()) {
            updateUIForTablet(newConfig.orientation);
        }
    }

    private void updateUIForTablet(int orientation) {
        // These casts assume the content container sits in a CoordinatorLayout and the terms lines
        // sit in a RelativeLayout; any other parent type throws ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mContentContainer.getLayoutParams();
        // The width is read from resources each time, so it follows the resource values for the
        // new configuration.
        layoutParams.width = (int) getResources().getDimension(R.dimen.sign_in_content_container_width);
        mContentContainer.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams relativeParams1 = (RelativeLayout.LayoutParams) mTermsTextLine1Container.getLayoutParams();
        RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) mTermsTextLine2Container.getLayoutParams();

        relativeParams2.setMargins((int) getResources().getDimension(R.dimen.sign_in_terms_text_line2_start_margin), 0, 0, 0);

        // Orientations other than landscape and portrait match no case, so only the width and
        // margin changes above apply.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                relativeParams1.removeRule(RelativeLayout.CENTER_HORIZONTAL);

                // line 2 right of line 1
                relativeParams2.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                // BELOW is removed before RIGHT_OF is added, so the two placements never apply at
                // once.
                relativeParams2.removeRule(RelativeLayout.BELOW);
                relativeParams2.addRule(RelativeLayout.RIGHT_OF, R.id.sign_in_terms_text_line_1);

                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // Portrait restores the centring that landscape removed.
                relativeParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // line 2 below line 1
                relativeParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativeParams2.removeRule(RelativeLayout.RIGHT_OF);
                relativeParams2.addRule(RelativeLayout.BELOW, R.id.sign_in_terms_text_line_1);

                break;
        }

        // Setting the params back on each view applies the changed rules to the layout.
        mTermsTextLine1Container.setLayoutParams(relativeParams1);
        mTermsTextLine2Container.setLayoutParams(relativeParams2);
    }

    @Override
    protected AccountSignInView getMvpView() {
        // The activity itself is the view the presenter drives.
        return this;
    }
}
