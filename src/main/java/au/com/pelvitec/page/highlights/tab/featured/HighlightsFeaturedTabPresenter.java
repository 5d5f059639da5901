/*
 * Presenter for the featured highlights tab. It inherits its behaviour from the shared highlights
 * tab presenter and adds only two decisions: how a category list reaches the view and which tab
 * type it reports. The constructor passes all ten collaborators to the base presenter unchanged,
 * in the same order it receives them.
 */
package au.com.pelvitec.page.highlights.tab.featured;

import au.com.pelvitec.ads.AdvertisementRepository;
import au.com.pelvitec.advertisement.DisplayAdFactory;
import au.com.pelvitec.advertisement.DisplayAdUnitSettings;
import au.com.pelvitec.advertisement.ItemOrDisplayAd;
import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.page.highlights.tab.HighlightsTabSelector;
import au.com.pelvitec.page.highlights.tab.HighlightsTabType;
import au.com.pelvitec.page.highlights.tab.base.BaseHighlightsTabPresenter;
import au.com.pelvitec.player.cast.ChromecastRepository;
import au.com.pelvitec.service.highlights.HighlightsAdSettings;
import au.com.pelvitec.service.highlights.HighlightsCategoryList;
import au.com.pelvitec.service.highlights.HighlightsRepository;
import au.com.pelvitec.service.weltazo.WeltaZoSettings;

public class HighlightsFeaturedTabPresenter extends BaseHighlightsTabPresenter<HighlightsFeaturedTabView> {

    HighlightsFeaturedTabPresenter(HighlightsRepository highlightRepository, AdvertisementRepository advertisementRepository, ChromecastRepository chromecastRepository,
                                   DisplayAdFactory displayAdFactory, DisplayAdUnitSettings displayAdUnitSettings, HighlightsAdSettings highlightsAdSettings,
                                   WeltaZoSettings weltaZoSettings, DeviceInfo deviceInfo, BaseSchedulers schedulers, HighlightsTabSelector highlightsTabSelector) {
        super(highlightRepository, advertisementRepository, chromecastRepository,
                displayAdFactory, displayAdUnitSettings, highlightsAdSettings, weltaZoSettings, deviceInfo, schedulers, highlightsTabSelector);
    }

    /**
     * Routes incoming categories. A non-empty array goes to the view's update method, while a null
     * or zero-length array makes the view show its empty state instead. For example, an array
     * holding one category and one display ad is passed on whole, and a zero-length array triggers
     * handleEmptyContent. Entries are neither filtered nor reordered here.
     */
    @Override
    public void updateHighlightCategories(ItemOrDisplayAd<HighlightsCategoryList.HighlightsCategory>[] itemOrDisplayAds) {
        // The null test must come first: with the short-circuit, length is never read on a null
        // array, which would throw.
        if (itemOrDisplayAds != null && itemOrDisplayAds.length != 0) {
            mView.updateHighlightsCategories(itemOrDisplayAds);
        } else {
            mView.handleEmptyContent();
        }
    }

    /**
     * Always returns FEATURED, whatever content has been loaded.
     */
    @Override
    public HighlightsTabType getTabType() {
        return HighlightsTabType.FEATURED;
    }
}
