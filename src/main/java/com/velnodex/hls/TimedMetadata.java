/*
 * Models one ID3 timed-metadata sample: either a programme marker carrying only an id and start
 * time, or an advert marker carrying media id, segment number and count, position within the
 * advert and a start, middle or end type. The static factories check and decode the raw tag
 * strings and return null when a required tag is missing or malformed. Callers compare a new
 * sample with the previous one through isDuplicate and isInSequence, and use isFirstInSequence and
 * isLastInSequence to find the edges of an advert; compareTo orders samples by start time.
 */
package com.velnodex.hls;

import com.velnodex.util.Constant;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;

import java.util.HashMap;
import java.util.Map;

public class TimedMetadata implements Comparable<TimedMetadata>
{
    /**
     * Position of a sample within a segment; the order number ranks START 0, MID 1 and END 2 for
     * sequence checks.
     */
    public enum TypeWithinSegment
    {
        @SuppressWarnings("unused")
        END("E", 2),
        @SuppressWarnings("unused")
        MID("M", 1),
        @SuppressWarnings("unused")
        START("S", 0);

        /**
         * Filled once by the static block below from each constant's key, so 'S', 'M' and 'E' map
         * to their types and any other key looks up as null.
         */
        private static Map<String, TypeWithinSegment> KEY_MAP = new HashMap<String, TypeWithinSegment>();

        public static TypeWithinSegment getForKey(String key)
        {
            return KEY_MAP.get(key);
        }

        static
        {
            for (TypeWithinSegment type : TypeWithinSegment.values())
            {
                KEY_MAP.put(type.key, type);
            }
        }

        private final String key;
        private final int order;

        private TypeWithinSegment(String key, int order)
        {
            this.key = key;
            this.order = order;
        }

        /**
         * Moving forward is in order, as is MID after MID: END after START gives diff 2 and is in
         * order, START after START gives 0 and is not, START after END gives -2. A null previous
         * type always counts as in order.
         */
        public boolean isInSequence(TypeWithinSegment previous)
        {
            boolean inSequence = true;

            if (previous != null)
            {
                int diff = order - previous.order;
                inSequence = diff > 0 || (this == MID && diff == 0);
            }

            return inSequence;
        }
    }

    /**
     * Factory method for programme / linear content
     */
    public static TimedMetadata createFromId3Tags(String programmeId, float startSecs)
    {
        // Only the id is checked here; the constructor decodes it.
        if (programmeId == null)
        {
            YoLog.e(Constant.getLogTag(), "yprg is null");
            return null;
        }

        return new TimedMetadata(programmeId, startSecs);
    }

    /**
     * Uses a start of 0, so the sample's start equals its ydur position.
     */
    public static TimedMetadata createFromId3Tags(String mediaId, String yseq, String ytype, String ydur)
    {
        return createFromId3Tags(mediaId, yseq, ytype, ydur, 0);
    }

    /**
     * Returns null when any tag is missing, the type key is unknown or yseq does not split into
     * exactly two parts; numbers that do not parse become MAX_VALUE sentinels instead of failing.
     */
    public static TimedMetadata createFromId3Tags(String mediaId, String yseq, String ytype, String ydur, float startSecs)
    {
        if (mediaId == null)
        {
            YoLog.e(Constant.getLogTag(), "ymid is null");
            return null;
        }

        if (yseq == null)
        {
            YoLog.e(Constant.getLogTag(), "yseq is null");
            return null;
        }

        if (ytype == null)
        {
            YoLog.e(Constant.getLogTag(), "ytyp is null");
            return null;
        }

        if (ydur == null)
        {
            YoLog.e(Constant.getLogTag(), "ydur is null");
            return null;
        }

        TypeWithinSegment type = TypeWithinSegment.getForKey(decodeString(ytype));
        if (type == null)
        {
            YoLog.e(Constant.getLogTag(), "Failed to interpret ytyp");
            return null;
        }

        // yseq is 'number:count', so '2:5' gives segment 2 of 5, while '2' or '2:5:1' is rejected.
        String[] sequences = decodeString(yseq).split(":");
        if (sequences.length != 2)
        {
            YoLog.e(Constant.getLogTag(), "Failed to interpret yseq");
            return null;
        }

        // A part that is not an integer, such as 'x', becomes Integer.MAX_VALUE, so the sample is
        // still created.
        Integer segmentNumber = getIntegerFromString(sequences[0], Integer.MAX_VALUE);
        Integer segmentCount = getIntegerFromString(sequences[1], Integer.MAX_VALUE);

        Float positionSecs = ConversionUtils.toFloat(decodeString(ydur));

        // A ydur that toFloat does not convert becomes Float.MAX_VALUE and is kept as the current
        // time too, rather than being added to startSecs.
        if (positionSecs == null)
            positionSecs = Float.MAX_VALUE;

        // With startSecs 100 and ydur '7.5' the sample starts at 107.5; this sum goes into the
        // constructor's startSecs parameter.
        float currentSecs;
        if (positionSecs == Float.MAX_VALUE)
            currentSecs = positionSecs;
        else
            currentSecs = startSecs + positionSecs;

        return new TimedMetadata(mediaId, segmentNumber, segmentCount, type, positionSecs, currentSecs);
    }

    /**
     * Removes one leading U+0003 control character if present; null, empty and other strings come
     * back unchanged.
     */
    private static String decodeString(String input)
    {
        if (input != null && input.length() > 0)
        {
            if (input.charAt(0) == (char)3)
            {
                return input.substring(1);
            }
        }
        return input;
    }

    /**
     * Any Throwable, including the NumberFormatException raised for null or non-numeric text,
     * yields the replacement.
     */
    private static Integer getIntegerFromString(String segs, Integer replacement)
    {
        try
        {
            return Integer.valueOf(segs);
        }
        catch (Throwable t)
        {
        }

        return replacement;
    }

    private final boolean mIsAdvert;
    private final String mMediaId;
    /**
     * Seconds into the advert taken from ydur; zero for programme samples.
     */
    private final double mPositionSecs;
    private final String mProgrammeId;
    private final int mSegmentCount;
    private final int mSegmentNumber;
    /**
     * Stream time used for ordering: the programme start, or the advert start plus its position.
     */
    private final double mStartSecs;
    /**
     * Wall-clock creation time in milliseconds; equals and hashCode leave it out.
     */
    private final long mTimestamp;
    private final TypeWithinSegment mTypeWithinSegment;

    /**
     * Constructor in case of programme / linear content
     */
    public TimedMetadata(String programmeId, float startSecs)
    {
        mIsAdvert = false;
        mMediaId = null;
        mPositionSecs = 0;
        mProgrammeId = decodeString(programmeId);
        mSegmentCount = 0;
        mSegmentNumber = 0;
        mStartSecs = startSecs;
        mTimestamp = System.currentTimeMillis();
        mTypeWithinSegment = null;

        // toString reads the fields, so this log must stay after every assignment.
        YoLog.d(32, Constant.getLogTag(), toString());
    }

    /**
     * Constructor in case of advert content
     */
    public TimedMetadata(String mediaId, int segmentNumber, int segmentCount, TypeWithinSegment typeWithinSegment, float positionSecs, float startSecs)
    {
        mIsAdvert = true;
        mMediaId = decodeString(mediaId);
        mPositionSecs = positionSecs;
        mProgrammeId = null;
        mSegmentCount = segmentCount;
        mSegmentNumber = segmentNumber;
        mStartSecs = startSecs;
        mTimestamp = System.currentTimeMillis();
        mTypeWithinSegment = typeWithinSegment;

        YoLog.d(32, Constant.getLogTag(), toString());
    }

    @Override
    public int compareTo(TimedMetadata o)
    {
        // Orders by start seconds alone, so samples at equal times compare as 0 whatever their
        // other fields.
        return Double.compare(mStartSecs, o.mStartSecs);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        if (getClass() != obj.getClass())
            return false;
        // Every field except mTimestamp is compared, so two samples built from the same tags at
        // different moments are equal.
        TimedMetadata other = (TimedMetadata) obj;
        if (mIsAdvert != other.mIsAdvert)
            return false;
        if (mMediaId == null)
        {
            if (other.mMediaId != null)
                return false;
        }
        else if (!mMediaId.equals(other.mMediaId))
            return false;
        if (Double.doubleToLongBits(mPositionSecs) != Double.doubleToLongBits(other.mPositionSecs))
            return false;
        if (mProgrammeId == null)
        {
            if (other.mProgrammeId != null)
                return false;
        }
        else if (!mProgrammeId.equals(other.mProgrammeId))
            return false;
        if (mSegmentCount != other.mSegmentCount)
            return false;
        if (mSegmentNumber != other.mSegmentNumber)
            return false;
        if (Double.doubleToLongBits(mStartSecs) != Double.doubleToLongBits(other.mStartSecs))
            return false;
        if (mTypeWithinSegment != other.mTypeWithinSegment)
            return false;
        return true;
    }

    public String getMediaId()
    {
        return mMediaId;
    }

    public long getTimestamp()
    {
        return mTimestamp;
    }

    public TypeWithinSegment getTypeWithinSegment()
    {
        return mTypeWithinSegment;
    }

    @Override
    public int hashCode()
    {
        // Combines the same fields as equals, again without mTimestamp.
        final int prime = 31;
        int result = 1;
        result = prime * result + (mIsAdvert ? 1231 : 1237);
        result = prime * result + ((mMediaId == null) ? 0 : mMediaId.hashCode());
        long temp;
        temp = Double.doubleToLongBits(mPositionSecs);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + ((mProgrammeId == null) ? 0 : mProgrammeId.hashCode());
        result = prime * result + mSegmentCount;
        result = prime * result + mSegmentNumber;
        temp = Double.doubleToLongBits(mStartSecs);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + ((mTypeWithinSegment == null) ? 0 : mTypeWithinSegment.hashCode());
        return result;
    }

    public boolean isAdvert()
    {
        return mIsAdvert;
    }

    /**
     * A repeat needs the same media id, segment number and type, with MID excluded so repeated MID
     * samples never count; START of segment 2 after START of segment 2 is a duplicate. This
     * instance must have a non-null media id.
     */
    public boolean isDuplicate(TimedMetadata previous)
    {
        boolean duplicate = previous != null;

        if (duplicate)
        {
            if (duplicate)
            {
                duplicate = mMediaId.equals(previous.mMediaId);
            }
            if (duplicate)
            {
                duplicate = mSegmentNumber == previous.mSegmentNumber;
            }
            if (duplicate)
            {
                duplicate = mTypeWithinSegment == previous.mTypeWithinSegment && mTypeWithinSegment != TypeWithinSegment.MID;
            }
        }

        return duplicate;
    }

    /**
     * True only for the START sample of segment 1, whatever the segment count.
     */
    public boolean isFirstInSequence()
    {
        return (mTypeWithinSegment == TypeWithinSegment.START && mSegmentNumber == 1);
    }

    /**
     * A null previous sample counts as in order; this instance needs a non-null media id, and a
     * non-null type when the segment numbers match.
     */
    public boolean isInSequence(TimedMetadata previous)
    {
        boolean inSequence = true;

        if (previous != null)
        {
            // A different media id is accepted only when this sample opens a new advert at START
            // of segment 1.
            if (!mMediaId.equals(previous.mMediaId))
            {
                inSequence = isFirstInSequence();
            }
            else
            {
                // A later segment is in order whatever the types, as with START of 4 after END of
                // 3; an earlier segment never is, and the same segment defers to the type order.
                int diff = mSegmentNumber - previous.mSegmentNumber;

                if (diff == 0)
                {
                    inSequence = mTypeWithinSegment.isInSequence(previous.mTypeWithinSegment);
                }
                else
                {
                    inSequence = diff > 0;
                }
            }
        }

        return inSequence;
    }

    public boolean isLastInSequence()
    {
        // With yseq '5:5' only the END sample of segment 5 is last; an unparsed count of
        // Integer.MAX_VALUE is matched only by an equally unparsed segment number.
        return (mTypeWithinSegment == TypeWithinSegment.END && mSegmentNumber == mSegmentCount);
    }

    @Override
    public String toString()
    {
        if (isAdvert())
        {
            // Start and position print to one decimal place, such as '@107.5'.
            return "AdvertMetadata [ @" + String.format("%.1f", mStartSecs) + " / " + mMediaId + " / " + mSegmentNumber + ":" + mSegmentCount + " / " + mTypeWithinSegment + ":" + String.format("%.1f", mPositionSecs) + " ]";
        }

        return "ProgrammeMetadata [ @" + String.format("%.1f", mStartSecs) + " / " + mProgrammeId + " ]";
    }
}
