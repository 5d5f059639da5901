package au.com.pelvitec.common;

/**
 * Has no methods; presenters and MVP hosts bound their type parameters on it.
 */
public interface BaseView {
    // Base view interface for MVP
}
