package au.com.pelvitec.page.user.auth.registration.state;

import java.io.Serializable;

/**
 * Serializable, because RegisterViewStateGroup holds these states as fields and is itself
 * Serializable.
 */
public interface RegisterViewState extends Serializable {

    /**
     * The step represented by this view state.
     */
    RegistrationStep getRegistrationStep();

}
