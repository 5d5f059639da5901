/*
 * View contract for pages; the presenter hands it DeviceInfo on attach.
 */
package au.com.pelvitec.common;

public interface BasePageView extends BaseView {
    void updateOrientation(DeviceInfo deviceInfo);
}
