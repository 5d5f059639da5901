/*
 * Lists three login states: none, Gigya login and JWT login.
 */
package au.com.pelvitec.service.session;

public enum LoginStatus {

    NOT_LOGGED_IN, GIGYA_LOGIN,
    JWT_LOGIN
}
