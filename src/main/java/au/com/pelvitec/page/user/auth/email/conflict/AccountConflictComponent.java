/*
 * Dagger subcomponent that injects AccountConflictActivity from AccountConflictModule.
 */
package au.com.pelvitec.page.user.auth.email.conflict;

import dagger.Subcomponent;

@Subcomponent(modules = AccountConflictModule.class)
public interface AccountConflictComponent {
    AccountConflictActivity inject(AccountConflictActivity activity);
}
