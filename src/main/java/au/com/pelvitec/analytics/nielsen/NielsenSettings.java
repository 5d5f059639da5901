package au.com.pelvitec.analytics.nielsen;

import org.json.JSONObject;

/**
 * Supplies the AppSdk startup config and the section sent with every tracked view.
 */
public interface NielsenSettings {
    JSONObject getConfig();

    String getSection();
}
