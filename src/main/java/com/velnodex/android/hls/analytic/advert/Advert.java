package com.velnodex.android.hls.analytic.advert;

import android.text.TextUtils;

import com.velnodex.util.Constant;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;
import com.velnodex.util.net.HttpUtils;
import com.velnodex.util.net.YoHttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Class representing an advert.
 * 
 */
public class Advert
{
	/* -- Fields -------------------------------------------------------------------------------- */

	/** Advert system responsible for serving this advert. */
    private final AdSystem mAdSystem;

	/** Human-readable advertiser name. */
	private final String mAdvertiser;

	/** Human-readable advert name/headline. */
	private final String mAdTitle;

	/** Description for this advert, if any. */
	private final String mDescription;

	/** Details about the pricing model for the ad */
    private final Pricing mPricing;

	/** URL of the ad's survey, if any. */
	private final String mSurveyUrl;

	/** URL of the ad's error reporter. */
	private final String mErrorUrl;
	
    /** Flag to signify that this advert is a filler advert */
    private final boolean mFiller;
    
	/** User header to be used in pre-fetch download requests */
	private final String mUserAgent;
	 
	/** Ad sequence number within the pod */
	private final int mSequence;

	/** Advert (Ad-ID) identifier for this creative. */
	private final String mId;

	/** Non-Velnodex Ad-ID of the creative - this is an optional field. */
	private final String mNonVelnodexId;

	/** Velnodex Ad-ID of the creative - this is used by Velnodex services. */
	private final String mVelnodexId;

	/** All creatives of this advert, keyed by creative id. */
	private final Map<String, Creative> mCreativeMap;

	/** Managed map of the absolute positions at which time-based tracking events will occur. */
	private Map<Integer, String> mSchedule;

	/** List of all non-linear creatives. */
	private final List<NonLinearCreative> mNonLinearCreatives;

	/** Linear Ad Creative */
	private final LinearCreative mLinearCreative;

	/** Impression url */
	private final TrackingReport mImpressions;
	
	/** Flag stating whether this advert is currently active. */
	private boolean mActive;

	/** The duration (in milliseconds) for which an advert is displayed. */
	private final int mDuration;

	/** Start time(in milliseconds) at which this advert resides. */
	private long mStartMillis;

	/** Start time(in milliseconds) at which pause tracking occurred.
	 */
	private long mPausedMillis;
	
	/** Store Velnodex extension information. */
	private String mExtensionBlock;
	
	private ScheduledExecutorService mPrefetchExecutor;

	/* -- Interface ----------------------------------------------------------------------------- */

	/**
	 * Creates an advert.
	 *
	 * @param adId ad identifier.
	 * @param duration advert duration as a time string.
	 * @param adTitle advert title.
	 * @param adSystem system associated with this advert.
	 * @param creative a linear creative.
	 * @param nonLinearCreatives list of non-linear creatives associated with this advert.
	 * @param errorUrl string representing the advert error tracking url
	 * @return the constructed Advert, or null if the id cannot be parsed.
	 * 
	 */
	public static Advert create(final String adId,
								final String duration,
								final int sequence,
								final Pricing pricing,
								final String description, 
								final String adTitle,
								final String advertiser,
								final String survey, 
								final String errorUrl,
								final AdSystem adSystem,
								final LinearCreative creative,
								final List <NonLinearCreative> nonLinearCreatives,
								final TrackingReport impressions,
								final boolean isFiller, 
								final String userAgent)
	
	{
		// The Ad-ID is expected in the form:
		//        <non-Velnodex id>_YO_<Velnodex id>
		final String[] source;
		// The id must split into exactly two parts. "abc_YO_123" gives a non-Velnodex id of "abc"
		// and a Velnodex id of "123". Ids with a second separator give three parts and are
		// rejected. So are ids ending in the separator, because split drops trailing empty parts.
		source = adId.split("_YO_");

		if (source.length != 2)
		{
			YoLog.w(Constant.getLogTag(), "Unable to parse id");
			// Callers must check for null, because a malformed id yields no advert at all.
			return null;
		}

		final Advert newAdvert;
		// The second part of the split is the Velnodex id and the first part is the non-Velnodex id,
		// so the order here matters.
		newAdvert = new Advert(
			adId, 
			source[1], 
			source[0], 
			ConversionUtils.timeStringtoMillis(duration), 
			creative, 
			nonLinearCreatives, 
			impressions,
			sequence, 
			pricing, 
			description, 
			adTitle,
			advertiser, 
			survey, 
			errorUrl, 
			adSystem, 
			isFiller,
			userAgent);

		return newAdvert;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Filler adverts print only their duration.
		if (isFiller())
		{
			final StringBuilder builder;
			builder = new StringBuilder();
			builder.append("\n-----\nAdvert\n-----\n").append(" - Filler");
			builder.append(" duration:").append(getDuration()).append("\n");
			
			return builder.toString();
		}
		else
		{
			final StringBuilder impressions;
			impressions = new StringBuilder("\n*Impression(s) - \n");
			if (mImpressions != null)
			{
				List <String> iUrls = mImpressions.getTrackingUrls();
				
				for (String url : iUrls)
				{
					impressions.append(url).append("\n");
				}
			}
			else
			{
				impressions.append("NONE");
			}
	
			final StringBuilder nonLinear;
			nonLinear = new StringBuilder("");
			for (NonLinearCreative nlc : mNonLinearCreatives)
			{
				nonLinear.append(nlc.toString());
			}
	
			final StringBuilder pricing;
			pricing = new StringBuilder(" ");
			if (mPricing != null)
			{
				pricing.append("Pricing:");
				pricing.append(mPricing.getValue());
				pricing.append("(").append(mPricing.getCurrency()).append(",");
				pricing.append(mPricing.getPricingModel()).append(")");
			}
	
			final StringBuilder adSystem;
			adSystem = new StringBuilder(" "); 
			if (mAdSystem != null)
			{
				adSystem.append("AdSystem:");
				adSystem.append(mAdSystem.getAdSystemType());
				adSystem.append("(").append(mAdSystem.getVersion()).append(")");
			}
	
			final StringBuilder output;
			output = new StringBuilder();
			output.append("\n-----\nAdvert\n-----\n").append(" - id:").append(mId).append("(");
			output.append(mNonVelnodexId).append(")");
			output.append(" duration:").append(mDuration).append(" sequence:").append(mSequence);
			output.append(TextUtils.isEmpty(mAdTitle) ? " " : " AdTitle:" + mAdTitle);
	
			output.append(TextUtils.isEmpty(mDescription) ? " " : " Description:" + mDescription);
			output.append(adSystem.toString());
			output.append(TextUtils.isEmpty(mAdvertiser) ? " " : " Advertiser:" + mAdvertiser);
			output.append(TextUtils.isEmpty(mSurveyUrl) ? " " : " Survey:" + mSurveyUrl);
			output.append(pricing.toString());
			output.append(TextUtils.isEmpty(mExtensionBlock) ? " " : "\nExtensionData:" + mExtensionBlock);
			output.append(impressions.toString());
			// The constructor already requires a non-null linear creative, so this call is not
			// guarded.
			output.append(mLinearCreative.toString());
			output.append(nonLinear.toString());
	
			return output.toString();	
		}
		
	}

	
	/**
	 * Get the duration of the advert.
	 *
	 * @return the duration in milliseconds.
	 */
	public int getDuration()
	{
		return mDuration;
	}

	/**
	 * Get a String Version of the  Ad-ID of the creative.
	 *
	 * @return a String value representing the Ad-ID of the creative.
	 */
	public String getId()
	{
		return mId;
	}
	
	/**
	 * Get impression tracking report.
	 *
	 * @return a TrackingReport object for the impressions reported for the creative.
	 */
	public TrackingReport getImpressions()
	{
		return mImpressions;
	}

	/**
	 * Get a reference to the Linear Creative Object
	 * 
	 * 
	 * @return a Linear Creative object
	 */
	public LinearCreative getLinearCreative()
	{
		return mLinearCreative;
	}

	/**
	 * Get a List of all associated NonLinear Creatives
	 * 
	 * 
	 * @return a List of NonLinearCreative objects
	 */
	public List<NonLinearCreative> getNonLinearCreatives()
	{
		return mNonLinearCreatives;
	}

	/**
	 * Get the non-Velnodex Ad-ID of the creative - this is an optional field.
	 *
	 * @return a String value representing the non-Velnodex Ad-ID of the creative.
	 */
	public String getIdentifier()
	{
		return mNonVelnodexId;
	}

	/**
	 * Get the starting time(in milliseconds) for this advert. 
	 * Not part of the VAST spec needed to keep track internally
	 * 
	 * @return long - start time in milliseconds.
	 */
	
	public long getStartMillis()
	{
		return mStartMillis;
	}

	/**
	 * Obtain a tracking report associated with the linear creative of this advert.
	 *
	 * @param event name of the tracking event report requested.
	 * @return tracking report associated with the name; null if no report is associated with the
	 * name.
	 */
	public TrackingReport getLinearTrackingReport(final String event)
	{
		return mLinearCreative.getTrackingReport(event);
	}

	/**
	 * Returns a list of tracking reports reported on by all active creatives, filtered by the
	 * type.
	 *
	 * @param type filter the creatives by this type.
	 * @return an unmodifiable list of tracking reports.
	 */
	public List<TrackingReport> getTrackingReports(final String type)
	{
		final List<TrackingReport> list;
		list = new ArrayList<TrackingReport>();

		// iterate through all creatives associated with this advert
		for (Creative c : mCreativeMap.values())
		{
			// only process creatives that are active.
			if (c.isActive())
			{
				// obtain the tracking report associated with the requested type.
				TrackingReport tr = null;
				if (TrackingReport.isTimeBased(type))
				{
					tr = c.getTimeBasedTrackingReport(type);
				}
				else
				{
					tr = c.getTrackingReport(type);
				}

				if (tr != null)
				{
					list.add(tr);
				}
			}
		}

		return Collections.unmodifiableList(list);
	}

	/**
	 * Returns an unmodifiable view of the managed map of the positions at which time-based
	 * tracking events occur for this advertisement.
	 *
	 * @return map of offsets, measured in milliseconds from the start of the advert, to the
	 * name of the tracking event scheduled at that offset.
	 */

	public Map<Integer, String> getTrackingSchedule()
	{
		// This is a live view, so entries added later by postParse show through it.
		return Collections.unmodifiableMap(mSchedule);
	}

	/**
	 * Get a String Version of the Velnodex Ad-ID of the creative.
	 *
	 * @return a String value representing the Velnodex Ad-ID of the creative.
	 */
	public String getVelnodexId()
	{
		return mVelnodexId;
	}

	/**
	 * Indicate whether the linear creative has an associated interactive unit.
	 *
	 * @return true if enabled otherwise false.
	 */
	public boolean hasLinearInteractiveUnit()
	{
		return mLinearCreative.getInteractiveUnit() != null;
	}

	/**
	 * Indicates whether this is a filler advert.
	 *
	 * @return true if the advert is a filler advert, false otherwise
	 */
	public boolean isFiller()
	{
		return mFiller;
	}

	/**
	 * Indicate that a pause occurred at the specified playback position
	 * and record it.
	 *
	 * @param pausePosition millisecond position where the pause occurred at.
	 */
	public synchronized void PausedAt(final long pausePosition)
	{
		// A recorded pause is consumed by the next ResumedAt call.
		mPausedMillis = pausePosition;
	}

	/**
	 * Method called during the post parsing process for an advert. This is a good 
	 * place to pre-calculate any tracking events, and do any pre-downloading  required 
	 * without slowing the body of the main parser.
	 * Add any tracking event offsets that are required for the linear and nonLinear creatives
	 * pre-download any required resources as a background task.
	 * 
	 */
	public void postParse(final String errorCode)
	{
		if (mPrefetchExecutor == null)
		{
			return;
		}

		// Creative view, ad start and ad complete tracking events have an implied
		// start time or time offset.
		addTrackingScheduleEntry("creativeView", 0.0);
		addTrackingScheduleEntry("start", 0.0);
		addTrackingScheduleEntry("firstQuartile", 0.25);
		addTrackingScheduleEntry("midpoint", 0.50);
		addTrackingScheduleEntry("thirdQuartile", 0.75);
		addTrackingScheduleEntry("complete", 1.0);

		// ensure time-based events are now scheduled
		for (Creative creative : mCreativeMap.values())
		{
			for (Map.Entry<String, TrackingReport> entry : creative.getTimeBasedTrackingMap().entrySet())
			{
				String key = entry.getKey();
				// Keys are expected as "progress-<fraction>". Keys with any other number of
				// hyphens are not scheduled.
				if (key.contains("progress") == true)
				{
					String [] progress = key.split("-");
					if (progress.length == 2)
					{
						addTrackingScheduleEntry(key, ConversionUtils.toDouble(progress[1]));
					}
				}
			}
		}

		// set schedule offsets in the linear creative
		mLinearCreative.setTrackingOffsets(getTrackingSchedule());

		// The schedule must be complete before this task runs, because the non-linear creatives
		// take their offsets inside it. The task runs on the advert's own thread, so downloads do
		// not block the caller.
		mPrefetchExecutor.schedule(new Runnable()
		{
			@Override
			public void run()
			{
				boolean errorurl = false;

				// Pre-Fetch resources and set Schedules for the Creatives and 
				// LinearInteractive unit
				if (hasLinearInteractiveUnit())
				{
					InteractiveUnit linear = mLinearCreative.getInteractiveUnit();
					if(linear.fetchResource() == false)
					{
						errorurl = true;
					}
				}

				for (NonLinearCreative nonLinear : mNonLinearCreatives)
				{
					Resource resource = nonLinear.getResource();
					
					// Every non-linear creative must have a non-null resource.
					if (resource.fetchResource() == false)
					{
						errorurl = true;
					}
					
					nonLinear.setTrackingOffsets(getTrackingSchedule());
				}

				// check the ad error string
				if (errorCode.isEmpty() == false)
				{
					// errorCode must be non-null. A supplied error code is reported instead of any
					// prefetch failure, so at most one error is sent.
					fireErrorUrl(errorCode);
				}
				else if(errorurl == true)
				{
					// "502" is sent only when some prefetch failed and no error code was supplied.
					fireErrorUrl("502");
				}
			}

		}, 0, TimeUnit.MILLISECONDS);

		// The queued prefetch task still runs; the thread ends once it completes.
		mPrefetchExecutor.shutdown();
		mPrefetchExecutor = null;
	}
	
	/**
	 * Indicate that a resume occurred at the specified playback position
	 * and adjust the advert start time by the difference between the resume and pause
	 * times.
	 *
	 * @param resumePosition millisecond position where the resume occurred at.
	 */
	public synchronized void ResumedAt(final long resumePosition)
	{
		// -1 means no pause is pending, so a resume without a pause is ignored. If the pause was
		// at 30000 and the resume at 34000, the start moves 4000 ms later. A negative difference
		// is clamped to 0.
		if (mPausedMillis != -1)
		{
			long resumed = Math.max(resumePosition - mPausedMillis, 0);
			mStartMillis += resumed;
			// Resetting the marker makes a second resume a no-op.
			mPausedMillis = -1;
		}
	}
	
	/**
	 * Stores the content of the Velnodex proprietary extension block.
	 * 
	 * @param extContent the Xml contents
	 */
	public void setExtensionBlock(final String extContent)
	{
		mExtensionBlock = extContent;
	}

	/**
	 * Set the start time(in milliseconds) for this advert.
	 *
	 * @param startMillis start time in milliseconds.
	 */
	public void setStartMillis(final long startMillis)
	{
		mStartMillis = startMillis;
	}

	/* -- Private Implementation ---------------------------------------------------------------- */

	/**
	 * Constructor.
	 */
	private Advert(final String adId,
				   final String velnodexId,
				   final String nonYsId,
				   final int duration,
				   final LinearCreative creative,
				   final List<NonLinearCreative> nonLinears, 
				   final TrackingReport impressions,
				   final int sequence, 
				   final Pricing pricing,
				   final String description, 
				   final String adTitle,
				   final String advertiser,
				   final String surveyUrl, 
				   final String errorUrl, 
				   final AdSystem system, 
				   final boolean isFiller,
				   final String userAgent)
	{
		// Each advert has its own single-thread executor, used by postParse for prefetching.
		mPrefetchExecutor = Executors.newSingleThreadScheduledExecutor();
		
		// A TreeMap keeps the schedule ordered by offset.
		mSchedule = new TreeMap<Integer, String>();

		// -1 marks that no pause is pending.
		mPausedMillis = -1;
		
		mLinearCreative = creative;
		// A null list becomes empty, so loops over non-linear creatives need no null check.
		mNonLinearCreatives = nonLinears == null ? Collections.<NonLinearCreative>emptyList(): Collections.unmodifiableList(nonLinears);

		mDuration = duration;

		mId = TextUtils.isEmpty(adId)? "" : adId;
	
		mImpressions = impressions;
		
		mNonVelnodexId = TextUtils.isEmpty(nonYsId)? "" : nonYsId;
		mVelnodexId = velnodexId;

		mSequence = sequence;
        
		mPricing = pricing;
		

		mDescription = TextUtils.isEmpty(description)? "" : description;
        mAdTitle = TextUtils.isEmpty(adTitle)? "" : adTitle;
        mAdvertiser = TextUtils.isEmpty(advertiser)? "" : advertiser;
        mSurveyUrl = TextUtils.isEmpty(surveyUrl)? "" : surveyUrl;
        mErrorUrl =  TextUtils.isEmpty(errorUrl)? "" : errorUrl;
		mAdSystem = system;
		mFiller = isFiller;
		mUserAgent = userAgent;

		// Creatives are keyed by id. A later creative with the same id replaces an earlier one,
		// and creative must not be null.
		Map<String, Creative> tmp;
		tmp = new HashMap<String, Creative>();

		// add creatives to a map, protecting them from modification
		tmp.put(creative.getId(), creative);
		for (NonLinearCreative nlc : mNonLinearCreatives)
		{
			tmp.put(nlc.getId(), nlc);
		}

		mCreativeMap = Collections.unmodifiableMap(tmp);
		
		// set the active state to true.
		mActive = true;
	}

	/**
	 * Creates and adds a tracking schedule entry for the given time-based tracking event
	 * if any creative tracks that event.
	 *
	 * @param event name of the tracking event for which a scheduling entry is to be created.
	 * @param fraction fraction of the advert duration, between zero and one, at which the
	 * event occurs.
	 */
	private void addTrackingScheduleEntry(final String event, final double fraction)
	{
		// ensure the event has been requested before any scheduling
		if (creativeHasTrackingType(event))
		{
			// The offset is truncated to whole milliseconds. 0.25 of 30001 ms gives 7500.
			int key = (int) (fraction * mDuration);

			// add an entry into the schedule for this tracking event.
			while (mSchedule.containsKey(key))
			{
				// Each event at an occupied offset is moved 1 ms later, so no event is lost.
				key++;
			}

			mSchedule.put(key, event);
		}
	}

	/**
	 * Returns true if any creatives possess an entry for the given event type; false otherwise.
	 *
	 * @param type name of the tracking event for which we are seeking a tracking URL.
	 * @return true if any creative within the advert has the given tracking event type;
	 * false otherwise.
	 */
	private boolean creativeHasTrackingType(final String type)
	{
		// iterate through all creatives associated with this advert
		for (Creative creative : mCreativeMap.values())
		{
			// find a single creative that has requested trackings url, return true
			List<String> urls = creative.getTrackingUrl(type);
			// One creative with at least one URL is enough to schedule the event.
			if (urls != null && !urls.isEmpty())
			{
				return true;
			}
		}


		return false;
	}

	/**
	 * Sends the given error code to the advert's error URL, if any.
	 *
	 * @param status the error code to be sent.
	 */
	private void fireErrorUrl(final String status)
	{
		// Send the error code supplied to the error URL
		if (!mErrorUrl.isEmpty())
		{
			// The "[ERRORCODE]" placeholder in the URL is replaced with the status. An empty error
			// URL sends nothing.
			YoLog.d(16, Constant.getLogTag(), "Url: " + mErrorUrl.replace("[ERRORCODE]", status));
			YoHttpRequest request = new YoHttpRequest(mErrorUrl.replace("[ERRORCODE]", status), mUserAgent, null, null);
		
			HttpUtils.getAll(request);
		}
	}
}
