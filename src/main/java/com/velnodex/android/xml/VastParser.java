/*
 * Reads a VAST document from bytes with a SAX parser and turns each qualifying Ad into an Advert.
 * One VastHandler keeps the parse state in fields: start tags reset the state of the Ad, Creative,
 * Icon or NonLinear being opened, and leaf end tags fill in values. The end tags of Icon,
 * NonLinear, Linear and Ad then assemble objects from what was collected. Attributes stay on a
 * stack until their element closes, so the end handlers can read them and find the enclosing
 * Creative. parse returns a payload only if a VAST element was seen.
 */
package com.velnodex.android.xml;

import com.velnodex.android.hls.analytic.Session;
import com.velnodex.android.hls.analytic.advert.AdSystem;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.hls.analytic.advert.HtmlResource;
import com.velnodex.android.hls.analytic.advert.IframeResource;
import com.velnodex.android.hls.analytic.advert.IndustryIcon;
import com.velnodex.android.hls.analytic.advert.InteractiveUnit;
import com.velnodex.android.hls.analytic.advert.LinearCreative;
import com.velnodex.android.hls.analytic.advert.NonLinearCreative;
import com.velnodex.android.hls.analytic.advert.Pricing;
import com.velnodex.android.hls.analytic.advert.Resource;
import com.velnodex.android.hls.analytic.advert.StaticResource;
import com.velnodex.android.hls.analytic.advert.TrackingReport;
import com.velnodex.android.hls.analytic.advert.VideoClicks;
import com.velnodex.util.Constant;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;

import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX parser turning a VAST document into adverts. Each Ad needs a Linear creative and an id of
 * the form {@code <id>_YO_<Velnodex id>}; other ads are skipped. An ad without Impression URLs is
 * a filler: it has nothing to report.
 */
public class VastParser
{
    /**
     * Used for one parse only: the adverts list and the VAST flag are never cleared, and every
     * reset happens on a start tag, so values from an earlier element of the same kind are gone
     * once the next one opens.
     */
    private static class VastHandler extends DefaultHandler
    {
        private final boolean mPrefetchStatics;
        private final boolean mPrefetchIFrames;
        private final boolean mPrefetchVPAID;
        private final String mUserAgent;

        /**
         * Text received since the last start tag. Characters may arrive in several chunks, so they
         * are appended and read once at the end tag; only leaf elements' text is used.
         */
        private final StringBuilder mBuilder = new StringBuilder();
        /** Attributes of the open elements, innermost first; each is read when its element ends. */
        private final Deque<Attributes> mAttributes = new ArrayDeque<Attributes>();
        private final List<Advert> mAdverts = new ArrayList<Advert>();
        /**
         * Set when any VAST element opens; without it parse returns null even if adverts were
         * built.
         */
        private boolean mVast;

        // Ad state
        private String mAdId;
        private AdSystem mAdSystem;
        private String mAdTitle, mDescription, mAdvertiser, mSurvey, mError, mAdDuration;
        private Pricing mPricing;
        /**
         * Non-empty Impression URLs of the current ad, turned into one impression report in
         * addAdvert.
         */
        private List<String> mImpressions;
        /**
         * Set only when a Linear element closes; addAdvert drops the ad while it is null.
         */
        private LinearCreative mLinear;
        private List<NonLinearCreative> mNonLinears;

        // Creative state
        private Map<String, TrackingReport> mTimeBased, mTracking;
        /**
         * mMediaFramework stays null until a MediaFile with an apiFramework is read; once it is
         * set, later MediaFile elements are ignored.
         */
        private String mDuration, mAdParameters, mClickThrough, mMediaUrl, mMediaType, mMediaFramework;
        private List<String> mClickTrackings, mCustomClicks;
        private List<IndustryIcon> mIcons;
        /**
         * True between the start and end of NonLinearAds; it moves the Creative one level deeper
         * on the attribute stack and limits which tracking events are kept.
         */
        private boolean mInNonLinearAds;

        // Icon or NonLinear state
        private Resource mResource;
        private String mInnerClickThrough;
        /**
         * Shared by Icon and NonLinear and reset at the start of either.
         */
        private List<String> mInnerClickTrackings, mViewTrackings;

        VastHandler(boolean prefetchStatics, boolean prefetchIFrames, boolean prefetchVPAID, String userAgent)
        {
            mPrefetchStatics = prefetchStatics;
            mPrefetchIFrames = prefetchIFrames;
            mPrefetchVPAID = prefetchVPAID;
            mUserAgent = userAgent;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
        {
            // Clearing here makes the text read at a leaf's end tag exactly that leaf's content.
            mBuilder.setLength(0);
            // Copied because a SAX parser may reuse the Attributes object after startElement
            // returns.
            mAttributes.push(new AttributesImpl(attributes));
            switch (qName)
            {
                case "VAST":
                    mVast = true;
                    break;
                case "Ad":
                    // The id may be null; addAdvert then skips the ad.
                    mAdId = attributes.getValue("id");
                    mAdSystem = null;
                    mPricing = null;
                    mAdTitle = mDescription = mAdvertiser = mSurvey = mError = mAdDuration = null;
                    mImpressions = new ArrayList<String>();
                    mLinear = null;
                    mNonLinears = new ArrayList<NonLinearCreative>();
                    break;
                case "Creative":
                    // New maps and lists for each creative, because the creative objects built at
                    // Linear or NonLinear are handed these references and the next Creative must
                    // not add to them.
                    mTimeBased = new HashMap<String, TrackingReport>();
                    mTracking = new HashMap<String, TrackingReport>();
                    mDuration = mAdParameters = mClickThrough = mMediaUrl = mMediaType = mMediaFramework = null;
                    mClickTrackings = new ArrayList<String>();
                    mCustomClicks = new ArrayList<String>();
                    mIcons = new ArrayList<IndustryIcon>();
                    break;
                case "NonLinearAds":
                    mInNonLinearAds = true;
                    break;
                case "Icon":
                case "NonLinear":
                    mResource = null;
                    mInnerClickThrough = null;
                    // New lists rather than cleared ones, since the VideoClicks and IndustryIcon
                    // built from the previous element wrap those lists as views.
                    mInnerClickTrackings = new ArrayList<String>();
                    mViewTrackings = new ArrayList<String>();
                    break;
            }
        }

        @Override
        public void characters(char[] ch, int start, int length)
        {
            mBuilder.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName)
        {
            // Each end tag pops the entry its start tag pushed, so after this pop the top of the
            // stack is the parent element.
            final Attributes a = mAttributes.pop();
            // Trimmed, so URLs in CDATA with surrounding line breaks come out bare.
            final String text = mBuilder.toString().trim();
            switch (qName)
            {
                case "AdSystem": mAdSystem = new AdSystem(text, a.getValue("version")); break;
                case "AdTitle": mAdTitle = text; break;
                case "Description": mDescription = text; break;
                case "Advertiser": mAdvertiser = text; break;
                case "Survey": mSurvey = text; break;
                case "Error": mError = text; break;
                case "Pricing": mPricing = new Pricing(text, a.getValue("currency"), a.getValue("model")); break;
                // Empty Impression elements are dropped; an ad left with none becomes a filler in
                // addAdvert.
                case "Impression": if (!text.isEmpty()) mImpressions.add(text); break;
                case "Duration": mDuration = text; break;
                case "AdParameters": mAdParameters = text; break;
                case "ClickThrough": mClickThrough = text; break;
                case "ClickTracking": mClickTrackings.add(text); break;
                case "CustomClick": mCustomClicks.add(text); break;
                case "IconClickThrough":
                // Icon and NonLinear click elements share fields because the start of either
                // resets them.
                case "NonLinearClickThrough": mInnerClickThrough = text; break;
                case "IconClickTracking":
                case "NonLinearClickTracking": mInnerClickTrackings.add(text); break;
                case "IconViewTracking": mViewTrackings.add(text); break;
                // Each resource element overwrites mResource, so the last one inside an Icon or
                // NonLinear is the one used.
                case "StaticResource": mResource = new StaticResource(a.getValue("creativeType"), text, mPrefetchStatics); break;
                case "IFrameResource": mResource = new IframeResource(text, mPrefetchIFrames); break;
                // Only the exact text "true" counts; any other value, or none, gives false.
                case "HTMLResource": mResource = new HtmlResource(text, "true".equals(a.getValue("xmlEncoded"))); break;
                case "MediaFile":
                    // The first interactive (apiFramework) file wins over plain media, which
                    // otherwise gives the asset uri.
                    if (mMediaFramework == null)
                    {
                        mMediaUrl = text;
                        mMediaType = a.getValue("type");
                        mMediaFramework = a.getValue("apiFramework");
                    }
                    break;
                case "Tracking": addTracking(a.getValue("event"), a.getValue("offset"), text); break;
                case "Icon":
                    // Only static icons are kept: the linear creative prints them as such.
                    if (mResource instanceof StaticResource)
                    {
                        // Missing or non-numeric width and height become 0 through toInt.
                        mIcons.add(new IndustryIcon(a.getValue("program"), toInt(a.getValue("width")),
                                toInt(a.getValue("height")), a.getValue("xPosition"), a.getValue("yPosition"),
                                a.getValue("offset"), a.getValue("duration"), a.getValue("apiFramework"), mResource,
                                new VideoClicks(mInnerClickThrough, mInnerClickTrackings, null), mViewTrackings));
                    }
                    break;
                // Runs while mInNonLinearAds is true, so the creative sequence comes from depth 1
                // of the stack; the id is the NonLinear's own.
                case "NonLinear":
                    // The tracking maps are shared with the NonLinearAds TrackingEvents that follow.
                    mNonLinears.add(new NonLinearCreative(a.getValue("id"), mAdId, toInt(getCreativeSequence()),
                            mAdParameters, mTimeBased, mTracking, new VideoClicks(mInnerClickThrough, mInnerClickTrackings, null),
                            mResource, toInt(a.getValue("width")), toInt(a.getValue("height")),
                            toInt(a.getValue("expandedWidth")), toInt(a.getValue("expandedHeight")),
                            "true".equals(a.getValue("scalable")), "true".equals(a.getValue("maintainAspectRatio")),
                            a.getValue("apiFramework"), ConversionUtils.timeStringtoMillis(a.getValue("minSuggestedDuration"))));
                    break;
                case "NonLinearAds":
                    mInNonLinearAds = false;
                    break;
                case "Linear":
                    InteractiveUnit interactive = null;
                    String assetUri = mMediaUrl;
                    // A file with an apiFramework becomes an interactive unit carrying the media
                    // URL, and the asset uri is then null; otherwise the plain media URL is the
                    // asset uri.
                    if (mMediaFramework != null)
                    {
                        interactive = new InteractiveUnit(mPrefetchVPAID, mTracking, mAdParameters, mMediaType, mMediaFramework, mMediaUrl);
                        assetUri = null;
                    }
                    // The advert's duration is taken from the Linear's Duration only.
                    mAdDuration = mDuration;
                    mLinear = new LinearCreative(getCreativeId(), mAdId, toInt(getCreativeSequence()), mAdParameters,
                            mTimeBased, mTracking, new VideoClicks(mClickThrough, mClickTrackings, mCustomClicks),
                            mIcons, assetUri, interactive);
                    break;
                case "Ad":
                    // The Ad element's own attributes are passed so its sequence can be read.
                    addAdvert(a);
                    break;
            }
        }

        /** The enclosing Creative element's attributes, one level above Linear or NonLinearAds. */
        private Attributes getCreativeAttributes()
        {
            // Innermost first: [Linear|NonLinear, (NonLinearAds,) Creative, ...]
            int depth = 0;
            // Called after endElement has popped the closing element, and ArrayDeque iterates from
            // the latest push. At the end of Linear the stack is [Creative, its parent, ...], so
            // depth 0; at the end of NonLinear it is [NonLinearAds, Creative, ...], so depth 1.
            for (Attributes attributes : mAttributes)
            {
                if (depth++ == (mInNonLinearAds ? 1 : 0))
                {
                    return attributes;
                }
            }
            // When the stack is too short, the empty attributes give a null id and sequence, and
            // toInt turns the null sequence into 0.
            return new AttributesImpl();
        }

        private String getCreativeId()
        {
            return getCreativeAttributes().getValue("id");
        }

        private String getCreativeSequence()
        {
            return getCreativeAttributes().getValue("sequence");
        }

        /**
         * Time-based events (start, quartiles, complete, progress) go to the time-based map, the
         * rest to the event map. A progress event is keyed "progress-fraction" from its offset,
         * given as a percentage or a time within the linear duration.
         */
        private void addTracking(String event, String offset, String url)
        {
            // mTracking is null until the first Creative opens, so a Tracking element before any
            // creative is ignored, as are ones without an event or with an empty URL.
            if (event == null || url.isEmpty() || mTracking == null)
            {
                return;
            }
            // Inside NonLinearAds, only events that TrackingReport accepts for non-linear
            // creatives are kept.
            if (mInNonLinearAds && !TrackingReport.isValidNonLinearEvent(event))
            {
                return;
            }
            String key = event;
            if (event.equals("progress"))
            {
                int durationMillis = ConversionUtils.timeStringtoMillis(mDuration);
                Double fraction = null;
                if (offset != null && offset.endsWith("%"))
                {
                    // If "25%" gives 25.0 here, the fraction is 0.25; a percentage that does not
                    // convert yields null and the event is dropped.
                    Double percent = ConversionUtils.toDouble(offset.substring(0, offset.length() - 1));
                    fraction = percent == null ? null : percent / 100;
                }
                else if (offset != null && durationMillis > 0)
                {
                    // If the offset and duration convert to 10000 and 40000 ms, the fraction is
                    // 0.25, the same as "25%". With a duration of 0 or less, a time offset gives
                    // no fraction and the event is dropped.
                    fraction = (double) ConversionUtils.timeStringtoMillis(offset) / durationMillis;
                }
                if (fraction == null)
                {
                    return;
                }
                // Double.toString forms the key, e.g. "progress-0.25", so equal fractions share
                // one report.
                key = "progress-" + fraction;
            }
            Map<String, TrackingReport> map = TrackingReport.isTimeBased(key) ? mTimeBased : mTracking;
            // A repeated key adds its URL to the existing report instead of replacing it.
            TrackingReport report = map.get(key);
            if (report == null)
            {
                report = new TrackingReport(key, mAdId);
                map.put(key, report);
            }
            report.addTrackingUrl(url);
        }

        private void addAdvert(Attributes a)
        {
            // An ad lacking a Linear creative or an id is logged and dropped; a Linear from an
            // earlier ad cannot reach here because the start of each Ad resets mLinear.
            if (mLinear == null || mAdId == null)
            {
                YoLog.w(Constant.getLogTag(), "Skipping ad without linear creative or id: " + mAdId);
                return;
            }
            TrackingReport impressions = null;
            // One report gathers all of the ad's impression URLs; when there are none, impressions
            // stays null and the filler flag passed below is true.
            if (!mImpressions.isEmpty())
            {
                impressions = new TrackingReport("impression", mAdId);
                for (String url : mImpressions)
                {
                    impressions.addTrackingUrl(url);
                }
            }
            Advert advert = Advert.create(mAdId, mAdDuration, toInt(a.getValue("sequence")), mPricing, mDescription,
                    mAdTitle, mAdvertiser, mSurvey, mError, mAdSystem, mLinear, mNonLinears, impressions,
                    impressions == null, mUserAgent);
            // Advert.create can return null, and then nothing is added.
            if (advert != null)
            {
                advert.postParse("");
                mAdverts.add(advert);
            }
        }

        /**
         * Gives 0 wherever ConversionUtils.toInteger returns null.
         */
        private static int toInt(String value)
        {
            Integer i = ConversionUtils.toInteger(value);
            return i == null ? 0 : i;
        }
    }

    /**
     * Returns null on any failure or when the document is not VAST. The raw bytes are kept in the
     * payload for comparing later documents.
     */
    public static VastPayload parse(byte[] data, boolean prefetchStatics, boolean prefetchIFrames, boolean prefetchVPAID,
                                    Session.SessionProperties properties)
    {
        // Null or empty input returns null before a parser is made.
        if (data == null || data.length == 0)
        {
            return null;
        }
        SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        try
        {
            // Do not resolve external entities
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (Exception e)
        {
            // Parser does not support these features; continue with its defaults
        }

        // Any Throwable from creating the parser, reading the bytes or the handler's callbacks is
        // logged and turns into a null result.
        try
        {
            SAXParser parser = parserFactory.newSAXParser();
            VastHandler handler = new VastHandler(prefetchStatics, prefetchIFrames, prefetchVPAID,
                    properties == null ? null : properties.getUserAgent());
            parser.parse(new ByteArrayInputStream(data), handler);
            // An empty adverts list still makes a payload, as long as a VAST element was seen.
            return handler.mVast ? new VastPayload(handler.mAdverts, data) : null;
        }
        catch (Throwable e)
        {
            YoLog.e(Constant.getLogTag(), "Failed to parse VAST", e);
            return null;
        }
    }
}
