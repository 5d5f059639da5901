/*
 * Injection entry point that supplies a NowContentTabLayout's dependencies.
 */
package au.com.pelvitec.page.live.tab.now;

public interface NowContentTabComponent {

    void inject(NowContentTabLayout contentTabLayout);
}
