/*
 * Base Android screen for social sign-in. It holds the presenter and carries out the view
 * callbacks: opening the player or location-onboarding screen, showing a progress dialog that
 * cannot be dismissed, showing errors in a snackbar, and opening the account conflict screen. The
 * presenter survives configuration changes: onRetainCustomNonConfigurationInstance returns it, and
 * onCreateImpl picks it up again. When there is nothing to restore, the subclass builds it in
 * initPresenter. Subclasses also supply the root view that snackbars attach to.
 */
package au.com.pelvitec.page.user.auth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.common.MvpActivity;
import au.com.pelvitec.page.onboarding.OnBoardingLocationActivity;
import au.com.pelvitec.page.onboarding.OnBoardingProgress;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.user.auth.email.conflict.AccountConflictActivity;
import au.com.pelvitec.service.gigya.response.GigyaLoginResponse;
import au.com.pelvitec.util.DeviceUtil;

/**
 * Common sign-in/sign-up screen for social sign-in.
 */
public abstract class BaseSocialSignInActivity<VIEW extends BaseSocialSignInView, PRESENTER extends BaseSocialSignInPresenter<VIEW>>
                extends MvpActivity<VIEW, PRESENTER> implements BaseSocialSignInView {

  /**
   * Set in one of three ways: from the retained instance in onCreateImpl, by a subclass's
   * initPresenter, or through the members injector. getPresenter returns it unchanged.
   */
  public PRESENTER mPresenter;

  /**
   * At most one dialog is held at a time. showSignInDialog dismisses any earlier one before it
   * builds a new one, and hideSignInDialog sets this to null, so calling hide twice does nothing
   * the second time.
   */
  private Dialog mProgressDialog;

  @Override
  public final void updateOrientation(DeviceInfo deviceInfo) {
    DeviceUtil.setOrientation(this, deviceInfo);
  }

  @Override
  protected void onCreateImpl(Bundle savedInstanceState) {
    // Re-use old instance if screen was rotated
    Object oldInstance = getLastCustomNonConfigurationInstance();
    // The cast is unchecked because the retained object is whatever
    // onRetainCustomNonConfigurationInstance returned, which is mPresenter. When it is null, as on
    // a first launch, the subclass builds a fresh presenter.
    if (oldInstance != null) {
      @SuppressWarnings("unchecked")
      PRESENTER restoredInstance = ((PRESENTER) oldInstance);
      mPresenter = restoredInstance;
    } else {
      initPresenter();
    }
  }

  /**
   * Keeping the presenter across rotation also keeps any sign-in result it is still waiting on.
   */
  @Override
  public final Object onRetainCustomNonConfigurationInstance() {
    return mPresenter;
  }

  @Override
  public final PRESENTER getPresenter() {
    return mPresenter;
  }

  /**
   * Initialise the any presenter dependencies managed by the subclass.
   */
  protected abstract void initPresenter();

  @Override
  public final void showSuccessPage() {
    startActivity(PersistentPlayerActivity.createDefaultIntent(this));
  }

  @Override
  public final void showLiveOrLocationPage(OnBoardingProgress onBoardingProgress) {
    final Intent startIntent;
    // The player is chosen if location permission is granted or onboarding is DONE. For example,
    // with permission denied and progress IN_PROGRESS, the location onboarding screen opens.
    if (DeviceUtil.hasLocationPermission(this)
                    || OnBoardingProgress.DONE.equals(onBoardingProgress)) {
      startIntent = PersistentPlayerActivity.createDefaultIntent(this);
    } else {
      startIntent = OnBoardingLocationActivity.createIntent(this);
    }
    // Start in a fresh task so the previous screens are cleared.
    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(startIntent);
  }

  @Override
  public final void showSignInDialog(SignInType signInType) {
    // Dismissing first keeps dialogs from stacking when a re-attached presenter shows it again.
    hideSignInDialog();
    int titleRes;

    switch (signInType) {
        case GOOGLE:
            titleRes = R.string.sign_in_google_text;
            break;
        case FACEBOOK:
        // Every type other than GOOGLE gets the Facebook title.
        default:
            titleRes = R.string.sign_in_facebook_text;
    }

    // The dialog cannot be cancelled, so only hideSignInDialog removes it, once the sign-in result
    // arrives or the view detaches.
    mProgressDialog = new AlertDialog.Builder(this)
                    .setTitle(titleRes)
                    .setMessage(R.string.sign_in_progress_dialog_message)
                    .setCancelable(false)
                    .create();
    mProgressDialog.show();
  }

  @Override
  public final void hideSignInDialog() {
    if (mProgressDialog != null) {
      mProgressDialog.dismiss();
      mProgressDialog = null;
    }
  }

  @Override
  public final void close() {
    finish();
  }

  @Override
  public void hideKeyboard() {
    View targetView = getCurrentFocus();
    // With no focused view there is no window token to hide the keyboard from, so nothing happens.
    if (targetView != null) {
      InputMethodManager imm =
                      (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
    }
  }

  @SuppressLint("SwitchIntDef")
  @Override
  public final void showError(int errorType) {
    int messageResId;
    // The codes come from the presenter. It sends 2 when there is no network, and a failed login
    // arrives as 0. Both 0 and any code not listed fall to the unknown-error message.
    switch (errorType) {
      case 2:
        messageResId = R.string.sign_in_error_no_internet;
        break;
      case 5:
        messageResId = R.string.sign_in_error_account_exists;
        break;
      case 4:
        messageResId = R.string.sign_in_error_account_details_incorrect;
        break;
      case 6:
        messageResId = R.string.sign_in_error_account_linking_required;
        break;
      case 7:
        messageResId = R.string.sign_in_error_account_linking_failed;
        break;
      default:
        messageResId = R.string.sign_in_error_unknown;
        break;
    }
    Snackbar.make(getRootContainer(), messageResId, Snackbar.LENGTH_SHORT).show();
  }

  /**
   * The view the error snackbar attaches to.
   */
  protected abstract View getRootContainer();

  @Override
  public void showAccountConflictPage(GigyaLoginResponse.Conflict conflict) {
    // Passes the conflict's email address and its conflicting sign-in types to the conflict
    // screen.
    startActivity(AccountConflictActivity.createIntent(this,
                    conflict.getEmailAddress(),
                    conflict.getConflictingSignInTypes()));
  }
}
