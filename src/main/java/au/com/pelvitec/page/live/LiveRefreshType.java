/*
 * Reasons for a tab data refresh, sent by the presenter.
 */
package au.com.pelvitec.page.live;

public enum LiveRefreshType {
    MANUAL, SWIPE_REFRESH, AUTO_REFRESH
}
