/*
 * Choices for the gender step, where UNSPECIFIED is an explicit answer distinct from the null used
 * before any choice.
 */
package au.com.pelvitec.page.user.auth.registration.state;

public enum Gender {
    MALE,
    FEMALE,
    NON_BINARY,
    UNSPECIFIED
}
