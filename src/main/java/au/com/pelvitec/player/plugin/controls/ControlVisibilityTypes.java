/*
 * Holds the visibility rules for the dismiss button and the custom control, which the controls
 * delegate applies whenever fullscreen changes.
 */
package au.com.pelvitec.player.plugin.controls;

import java.io.Serializable;

public class ControlVisibilityTypes implements Serializable {
    final VisibilityType dismissVisibilityType;
    final VisibilityType customControlVisibilityType;

    public ControlVisibilityTypes(VisibilityType aDismissVisibilityType, VisibilityType aCustomControlVisibilityType) {
        dismissVisibilityType = aDismissVisibilityType;
        customControlVisibilityType = aCustomControlVisibilityType;
    }
}
