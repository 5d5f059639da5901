/*
 * Scores page view: the navigation view plus loading a link.
 */
package au.com.pelvitec.page.scores

import au.com.pelvitec.page.common.BaseNavigationView

interface ScoresView: BaseNavigationView{
    fun loadLink(link: String)
}
