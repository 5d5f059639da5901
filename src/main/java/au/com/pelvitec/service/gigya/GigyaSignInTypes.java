/*
 * A set of sign-in types, so each provider appears at most once.
 */
package au.com.pelvitec.service.gigya;

import java.util.HashSet;

public class GigyaSignInTypes extends HashSet<GigyaSignInType> {
}
