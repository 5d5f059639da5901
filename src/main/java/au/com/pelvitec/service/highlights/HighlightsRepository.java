package au.com.pelvitec.service.highlights;

import au.com.pelvitec.service.videoservice.VideoServiceRepository;

import io.reactivex.Single;

/**
 * Repository for Highlights related data. This acts as a facade wrapping for simplicity the other
 * smaller repositories.
 */
public class HighlightsRepository {
    // Children
    private final HighlightsCategoriesRepository mHighlightsCategoriesRepository;
    private final HighlightsContentRepository mHighlightsContentRepository;
    private final VideoServiceRepository mVideoServiceRepository;

    /**
     * Package-private. Instances come from
     * HighlightsPlayerNavigationModelModule.provideHighlightsRepository.
     */
    HighlightsRepository(HighlightsCategoriesRepository highlightsCategoriesRepository,
                         HighlightsContentRepository highlightsContentRepository,
                         VideoServiceRepository videoServiceRepository) {
        mHighlightsCategoriesRepository = highlightsCategoriesRepository;
        mHighlightsContentRepository = highlightsContentRepository;
        mVideoServiceRepository = videoServiceRepository;
    }

    /**
     * Returns a Single with encapsulated an HighlightsCategoryList.
     *
     * @return Single with the encapsulated list of categories
     */
    public Single<HighlightsCategoryList> getHighlightsCategories() {
        // Plain delegation, so any caching or error handling belongs to the categories repository.
        return mHighlightsCategoriesRepository.getHighlightsCategories();
    }

    /**
     * Returns a Single with encapsulated an HighlightsContentList for a specified HighlightsCategory.
     *
     * @param highlightsCategoryId HighlightsCategory id
     * @return Single with the encapsulated list of content for a specified HighlightsCategory
     */
    public Single<HighlightsContentList> getHighlightsCategoryContent(int highlightsCategoryId) {
        // The id is passed through unchanged, with no range or existence check here.
        return mHighlightsContentRepository.getHighlightsCategoryContent(highlightsCategoryId);
    }
}
