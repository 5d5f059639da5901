/*
 * Interleaves items with display ad slots according to DisplayAdSettings and returns the merged
 * array through a Single. The first ad follows the initial-frequency count of items and later ads
 * follow each subsequent-frequency run. An optional sponsored ad takes slot zero. Ad entries carry
 * the ad unit id and a rising ad index, which BaseDisplayAdRecyclerAdapter turns into a distinct
 * view type and item id per ad.
 */
package au.com.pelvitec.advertisement;

import android.support.annotation.Nullable;

import io.reactivex.Single;

public class DisplayAdFactory {
    private final DisplayAdSettings mDisplayAdSettings;

    public DisplayAdFactory(DisplayAdSettings displayAdSettings) {
        this.mDisplayAdSettings = displayAdSettings;
    }

    public <ITEM> Single<ItemOrDisplayAd<ITEM>[]> createItemOrAdArray(ITEM[] items, String adUnitId, @Nullable String sponsoredAdUnitId, @Nullable String backgroundColor) {
        // defer builds the array anew on each subscription, on the subscribing thread, reading the
        // settings at that time.
        return Single.defer(() -> Single.just(createItemOrAdArrayImpl(items, adUnitId, sponsoredAdUnitId, backgroundColor)));
    }

    public <ITEM> Single<ItemOrDisplayAd<ITEM>[]> createItemOrAdArray(ITEM[] items, String adUnitId) {
        return createItemOrAdArray(items, adUnitId, null, null);
    }

    private <ITEM> ItemOrDisplayAd<ITEM>[] createItemOrAdArrayImpl(ITEM[] items, String adUnitId, String sponsoredAdUnitId, String backgroundColor) {
        int sponsoredIndexOffset = (sponsoredAdUnitId != null) ? 1 : 0;

        int initialAdFrequency = mDisplayAdSettings.getInitialAdFrequency();
        int subsequentAdFrequency = mDisplayAdSettings.getSubsequentAdFrequency();
        int itemsArrayLength = items.length;
        int resultArrayLength = itemsArrayLength + sponsoredIndexOffset;
        ItemOrDisplayAd<ITEM>[] resultArray;

        // With ads off, or with fewer items than the initial frequency, the else branch copies the
        // items without ads. Exactly initialAdFrequency items still get one ad, placed after the
        // last item.
        if (mDisplayAdSettings.shouldInsertAds() && itemsArrayLength >= initialAdFrequency) {
            // A subsequent frequency of zero throws an ArithmeticException here. For example, 10
            // items with initial 3 and subsequent 4 give 1 + 7 / 4 = 2 ads, so 12 slots, or 13
            // with a sponsored slot.
            int adsCount = 1 + (itemsArrayLength - initialAdFrequency) / subsequentAdFrequency;
            resultArrayLength += adsCount;
            resultArray = (ItemOrDisplayAd<ITEM>[]) new ItemOrDisplayAd[resultArrayLength];

            int sourceIndex = 0;
            int destIndex = 0 + sponsoredIndexOffset;

            fillItemsIntoContainer(resultArray, items, destIndex, sourceIndex, initialAdFrequency);
            sourceIndex += initialAdFrequency;
            destIndex += initialAdFrequency;

            // The first ad gets index 1 when a sponsored slot exists, so it never shares index 0,
            // and with it the view type, of the sponsored ad.
            resultArray[destIndex] = new ItemOrDisplayAd<>(null, adUnitId, 0 + sponsoredIndexOffset);
            ++destIndex;
            int adIndex = 0 + sponsoredIndexOffset;

            while (destIndex < resultArrayLength) {
                // Remaining slots include ads not yet placed. In the 10-item example, slots 4 to 7
                // take items 3 to 6, 8 remaining exceeds 4 so an ad goes in slot 8, then slots 9
                // to 11 take the last 3 items.
                int remainingItems = resultArrayLength - destIndex;
                int nextRunLength = Math.min(remainingItems, subsequentAdFrequency);
                fillItemsIntoContainer(resultArray, items, destIndex, sourceIndex, nextRunLength);
                sourceIndex += nextRunLength;
                destIndex += nextRunLength;
                if (remainingItems > subsequentAdFrequency) {
                    ++adIndex;

                    resultArray[destIndex] = new ItemOrDisplayAd<>(null, adUnitId, adIndex);
                    ++destIndex;
                }
            }
        } else {
            resultArray = (ItemOrDisplayAd<ITEM>[]) new ItemOrDisplayAd[resultArrayLength];
            int sourceIndex = 0;
            int destIndex = 0 + sponsoredIndexOffset;
            fillItemsIntoContainer(resultArray, items, destIndex, sourceIndex, itemsArrayLength);
        }
        if (sponsoredIndexOffset != 0) {
            // Written last into slot 0, which starting destIndex at the offset left free; it gets
            // ad index 0, the sponsored flag and the background colour.
            resultArray[0] = new ItemOrDisplayAd<>(null, sponsoredAdUnitId, 0, true, backgroundColor);
        }
        return resultArray;
    }


    /**
     * Non-ad entries get a null ad unit id and index -1, and the null id is how the adapter tells
     * items from ads.
     */
    private <T> void fillItemsIntoContainer(ItemOrDisplayAd<T>[] dest, T[] source, int destIdx, int sourceIdx, int count) {
        for (int i = 0; i < count; ++i) {
            dest[destIdx + i] = new ItemOrDisplayAd<>(source[sourceIdx + i], null, -1);
        }
    }

}
