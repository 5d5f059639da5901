/*
 * Lets a Dagger component fill the activity's injected fields. inject returns the activity it was
 * given.
 */
package au.com.pelvitec.page.user.auth.registration;

public interface RegisterSevenAccountComponent {

  RegisterSevenAccountActivity inject(RegisterSevenAccountActivity registerActivity);
}
