/*
 * Supplies a fixed, in-memory catalogue of 23 sports to anything that depends on the
 * SportsRepository interface. Each entry pairs a numeric id with a code string, a display name, an
 * icon drawable and a highlights drawable. The array is built once per repository instance, and
 * getSports hands that same array to every caller.
 */
package au.com.pelvitec.sport1.inject;

import android.support.annotation.NonNull;

import au.com.pelvitec.appcore.R;
import au.com.pelvitec.service.sport.Sport;
import au.com.pelvitec.service.sport.SportsRepository;

/**
 * Package-private, so only code in this inject package can construct it directly.
 */
class Sport1SportsRepository implements SportsRepository {
    /**
     * Ids run from 0 to 22 in array order, so each sport's id equals its index in this array. The
     * first entry's code argument lists five codes separated by commas, while every other entry
     * gives a single code; how the list is split is left to Sport.
     */
    private final Sport[] mSports = {
            new Sport(0, "AHJ,MAR,AVJ,ATH,ATR", "Athletics", R.drawable.ic_cwg_athletics, R.drawable.cwg_highlights_athletics),
            new Sport(1, "BAD", "Badminton", R.drawable.ic_cwg_badminton, R.drawable.cwg_highlights_badminton),
            new Sport(2, "BAS", "Basketball", R.drawable.ic_cwg_basketball, R.drawable.cwg_highlights_basketball),
            new Sport(3, "BVO", "Beach Volleyball", R.drawable.ic_cwg_beach_volleyball, R.drawable.cwg_highlights_beach_volleyball),
            new Sport(4, "BOX", "Boxing", R.drawable.ic_cwg_boxing, R.drawable.cwg_highlights_boxing),
            new Sport(5, "CMB", "Cycling - Mountain Bike", R.drawable.ic_cwg_cycling_mountain_bike, R.drawable.cwg_highlights_cycling_mountain_bike),
            new Sport(6, "CRD", "Cycling - Road", R.drawable.ic_cwg_cycling_road, R.drawable.cwg_highlights_cycling_road),
            new Sport(7, "CTR", "Cycling - Track", R.drawable.ic_cwg_cycling_track, R.drawable.cwg_highlights_cycling_track),
            new Sport(8, "DIV", "Diving", R.drawable.ic_cwg_diving, R.drawable.cwg_highlights_diving),
            new Sport(9, "GYA", "Gymnastics Artistic", R.drawable.ic_cwg_gymnastics_artistic, R.drawable.cwg_highlights_gymnastics_artistic),
            new Sport(10, "GYR", "Gymnastics Rhythmic", R.drawable.ic_cwg_gymnastics_rhytmic, R.drawable.cwg_highlights_gymnastics_rhythmic),
            new Sport(11, "HOC", "Hockey", R.drawable.ic_cwg_hockey, R.drawable.cwg_highlights_hockey),
            new Sport(12, "LNB", "Lawn Bowls", R.drawable.ic_cwg_lawn_bowls, R.drawable.cwg_highlights_lawn_bowls),
            new Sport(13, "NET", "Netball", R.drawable.ic_cwg_netball, R.drawable.cwg_highlights_netball),
            new Sport(14, "PPL", "Para Powerlifting", R.drawable.ic_cwg_para_powerlifting, R.drawable.cwg_highlights_para_powerlifting),
            new Sport(15, "RSV", "Rugby Sevens", R.drawable.ic_cwg_rugby_sevens, R.drawable.cwg_highlights_rugby_sevens),
            new Sport(16, "SHO", "Shooting", R.drawable.ic_cwg_shooting, R.drawable.cwg_highlights_shooting),
            new Sport(17, "SQU", "Squash", R.drawable.ic_cwg_squash, R.drawable.cwg_highlights_squash),
            new Sport(18, "SWI", "Swimming", R.drawable.ic_cwg_swimming, R.drawable.cwg_highlights_swimming),
            new Sport(19, "TBT", "Table Tennis", R.drawable.ic_cwg_table_tennis, R.drawable.cwg_highlights_table_tennis),
            new Sport(20, "TRI", "Triathlon", R.drawable.ic_cwg_triathlon, R.drawable.cwg_highlights_triathlon),
            new Sport(21, "WEI", "Weightlifting", R.drawable.ic_cwg_weightlifting, R.drawable.cwg_highlights_weightlifting),
            new Sport(22, "WRE", "Wrestling", R.drawable.ic_cwg_wrestling, R.drawable.cwg_highlights_wrestling),
    };

    @NonNull
    @Override
    public Sport[] getSports() {
        // Returns the field itself rather than a copy, so writing into the returned array changes
        // what every later caller sees.
        return mSports;
    }
}
