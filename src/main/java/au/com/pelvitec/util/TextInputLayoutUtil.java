/*
 * Shows or clears an error message on a TextInputLayout. The shorter overload passes
 * requireErrorEnabled as false, so the error area is disabled whenever there is no error.
 */
package au.com.pelvitec.util;

import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;

public class TextInputLayoutUtil {

    public static void updateTextInputLayoutError(TextInputLayout textInputLayout, boolean hasError, @StringRes int errorMessageId, Object... formatArgs) {
        updateTextInputLayoutError(textInputLayout, hasError, false, errorMessageId, formatArgs);
    }

    public static void updateTextInputLayoutError(TextInputLayout textInputLayout, boolean hasError, boolean requireErrorEnabled, @StringRes int errorMessageId, Object... formatArgs) {
        // Enables the error area when there is an error, or when the caller asks for it; with
        // requireErrorEnabled true, the area stays enabled after the error clears.
        textInputLayout.setErrorEnabled(requireErrorEnabled || hasError);
        if (hasError) {
            // The message is resolved from the string resource using the format arguments; for
            // example, a resource "At least %1$d characters" with 8 gives "At least 8 characters".
            textInputLayout.setError(textInputLayout.getContext().getString(errorMessageId, formatArgs));
        } else {
            textInputLayout.setError(null);
        }
    }
}
