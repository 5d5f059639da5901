/*
 * Checks the Today tab's list with the device clock forced to read 9 pm. It shifts both the JVM
 * and Joda-Time default zones, opens the player screen and selects the second tab. It reads each
 * row's start time and hour label through LiveNowTest.rows. It then walks the rows in order,
 * requiring that start times never go back and that an hour label appears exactly on rows whose
 * start hour differs from the previous row's.
 */
package au.com.pelvitec.page.live;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.joda.time.DateTimeZone;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;

import au.com.pelvitec.AppHarness;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.player.PersistentPlayerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Live Today lists the later programmes by start time with an hour label when the hour changes. */
@RunWith(RobolectricTestRunner.class)
public class LiveTodayTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @Test
    public void todayListsLaterProgrammesGroupedByHour() {
        // the device's clock reads 9 pm, so the list runs past its midnight
        TimeZone zone = TimeZone.getDefault();
        // Picks a whole-hour offset in -12..+11 that makes local time read 21:xx. For example, at
        // 14:xx UTC, floorMod(21 - 14 + 12, 24) - 12 = 19 - 12 = 7, and 14 + 7 = 21.
        int offset = Math.floorMod(21 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
        // Joda-Time keeps its own default zone apart from TimeZone, so it is shifted too.
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(offset));
        try {
            todayList();
        } finally {
            // Both defaults are restored even when the check fails, so later tests in the same JVM
            // see the original zone.
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
        }
    }

    private static void todayList() {
        PersistentPlayerActivity activity = PersistentPlayerTest.openPlayerFromStart().get();
        TabLayout tabs = activity.findViewById(R.id.live_tabs_layout);
        // Waits until both tabs exist before reading their labels.
        AppHarness.waitFor("the live tabs", 20000, () -> tabs.getTabCount() == 2);
        assertEquals("ON NOW", tabs.getTabAt(0).getText().toString());
        assertEquals("TODAY", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();

        RecyclerView list = activity.findViewById(R.id.next_tab_content_recycler);
        AppHarness.waitFor("the Today list", 20000, () -> list.getAdapter().getItemCount() > 0);
        // Both lists come from the same adapter positions, so hours.get(i) and times.get(i)
        // describe the same row.
        List<String> hours = LiveNowTest.rows(list, R.id.live_content_group_title_text);
        List<String> times = LiveNowTest.rows(list, R.id.live_content_time_text);

        // rows by start time ("12:15 pm - 1:45 pm"); a row starting a new hour carries that hour ("12pm")
        int previousMinute = -1;
        int previousHour = -1;
        int labels = 0;
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i) == null) {
                continue; // an in-list ad
            }
            String[] start = times.get(i).split(" ");
            // Turns the 12-hour start into 0..23: "12:15 pm" gives 12 % 12 + 12 = 12, "12:15 am"
            // gives 0, and "1:45 pm" gives 13.
            int hour = Integer.parseInt(start[0].split(":")[0]) % 12 + ("pm".equals(start[1]) ? 12 : 0);
            int minute = hour * 60 + Integer.parseInt(start[0].split(":")[1]);
            // A drop of more than 12 hours means the list crossed midnight. After a row at 23:30
            // (1410), a row at 0:15 (15) becomes 15 + 1440 = 1455, which keeps the order check
            // below passing.
            minute += previousMinute - minute > 12 * 60 ? 24 * 60 : 0; // past midnight
            assertTrue(times.toString(), minute >= previousMinute);
            if (hour != previousHour) {
                // The expected label is the 12-hour hour plus the am/pm word, with hours 0 and 12
                // shown as 12; for example, hour 13 with "pm" expects "1pm".
                assertEquals(times.get(i), (hour % 12 == 0 ? 12 : hour % 12) + start[1], hours.get(i));
                labels++;
            } else {
                // A row in the same hour as the one before it must carry no visible label.
                assertNull(times.get(i), hours.get(i));
            }
            previousMinute = minute;
            previousHour = hour;
        }
        // With the clock at 9 pm, the list must carry at least two hour labels, one of them
        // "12am", which shows that it ran past midnight.
        assertTrue(hours.toString(), labels > 1 && hours.contains("12am"));
    }
}
