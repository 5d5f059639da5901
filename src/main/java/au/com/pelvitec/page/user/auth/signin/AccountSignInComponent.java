/*
 * Dagger subcomponent built with AccountSignInModule; inject fills the activity's @Inject fields
 * and returns the same activity.
 */
package au.com.pelvitec.page.user.auth.signin;

import dagger.Subcomponent;

@Subcomponent(modules = {AccountSignInModule.class})
public interface AccountSignInComponent {

    AccountSignInActivity inject(AccountSignInActivity activity);

}
