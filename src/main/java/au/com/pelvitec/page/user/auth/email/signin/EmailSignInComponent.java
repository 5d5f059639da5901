/*
 * Dagger subcomponent that applies EmailSignInModule to inject the email sign-in activity.
 */
package au.com.pelvitec.page.user.auth.email.signin;

import dagger.Subcomponent;

@Subcomponent(modules = EmailSignInModule.class)
public interface EmailSignInComponent {
    EmailSignInActivity inject(EmailSignInActivity activity);
}
