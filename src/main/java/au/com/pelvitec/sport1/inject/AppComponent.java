/*
 * Component interface that adds an inject entry point for SportApplication to the base component's
 * bindings.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.page.AppBaseComponent;
import au.com.pelvitec.sport1.SportApplication;

public interface AppComponent extends AppBaseComponent {

   void inject(SportApplication sportApplication);
}
