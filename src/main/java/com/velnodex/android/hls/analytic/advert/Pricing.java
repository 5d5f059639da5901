package com.velnodex.android.hls.analytic.advert;

/**
 * The VAST Pricing element: the price of the advert, its currency and pricing model (e.g. CPM).
 */
public class Pricing
{
    private final String mValue;
    private final String mCurrency;
    private final String mPricingModel;

    public Pricing(final String value, final String currency, final String pricingModel)
    {
        mValue = value;
        mCurrency = currency;
        mPricingModel = pricingModel;
    }

    public String getValue()
    {
        return mValue;
    }

    public String getCurrency()
    {
        return mCurrency;
    }

    public String getPricingModel()
    {
        return mPricingModel;
    }
}
