/*
 * Dagger component that injects the fields of a NextContentTabLayout.
 */
package au.com.pelvitec.page.live.tab.next;

public interface NextContentTabComponent
{
    void inject(NextContentTabLayout nextContentTabLayout);
}
