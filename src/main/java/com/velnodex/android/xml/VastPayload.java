/*
 * Holds the adverts parsed from one VAST response together with that response's text; equality and
 * hashing use only the text, and VastPoller relies on this to skip a response identical to the
 * last one.
 */
package com.velnodex.android.xml;

import com.velnodex.android.hls.analytic.advert.Advert;

import java.util.Collections;
import java.util.List;

public class VastPayload
{
    private List<Advert> mAdverts;
    private String mRaw;

    public VastPayload(List<Advert> adverts, byte[] raw)
    {
        // The bytes are decoded with the platform default charset.
        this(adverts, new String(raw));
    }

    public VastPayload(List<Advert> adverts, String raw)
    {
        // A null list becomes an empty one and any other list is wrapped as a read-only view, so
        // getAdverts never returns null.
        mAdverts = adverts == null ? Collections.<Advert>emptyList() : Collections.unmodifiableList(adverts);
        mRaw = raw;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        if(obj == null)
            return false;

        if (getClass() != obj.getClass())
            return false;

        VastPayload other = (VastPayload) obj;
        if (mRaw == null)
        {
            if (other.mRaw != null)
                return false;
        }
        else if (!mRaw.equals(other.mRaw))
            return false;
        return true;
    }

    public List<Advert> getAdverts()
    {
        return mAdverts;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mRaw == null) ? 0 : mRaw.hashCode());
        return result;
    }
}
