/*
 * Exposes an AppBaseComponent to whatever holds this contract.
 */
package au.com.pelvitec;

import au.com.pelvitec.page.AppBaseComponent;

public interface AppBaseContract {

    AppBaseComponent getAppBaseComponent();

}
