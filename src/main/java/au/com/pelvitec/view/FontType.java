/*
 * Lists the three font weights: regular, medium and bold.
 */
package au.com.pelvitec.view;

public enum FontType {
    REGULAR,
    MEDIUM,
    BOLD
}
