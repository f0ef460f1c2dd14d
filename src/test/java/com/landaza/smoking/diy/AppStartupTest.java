/*
 * Checks that the Robolectric application has started its services: context, ad SDK, database and
 * data binding. Also checks that DateUtils produces the day and date-time strings the records use.
 */
package com.landaza.smoking.diy;

import com.landaza.smoking.diy.ads.AdSdkHelper;
import com.landaza.smoking.diy.entity.SmokingjcModel;
import com.landaza.smoking.diy.util.DateUtils;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** The app start and the date rules the records rest on. */
public class AppStartupTest extends AppTest {

    @Test
    public void appStartsEveryService() {
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());
        assertNotNull(AdSdkHelper.getAdManager());
        habits(1, 2, 3, 4, 5);
        // Reading back the row just saved shows the LitePal database is open and writable.
        assertEquals(5, LitePal.findFirst(SmokingjcModel.class).getHnum());
        assertEquals(2, new DataBinderMapperImpl().collectDependencies().size());
    }

    @Test
    public void datesAndElapsedTimes() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                .format(new Date(System.currentTimeMillis() - 86400000L));
        // Today and yesterday are built here with Locale.ROOT, so they match only while the China
        // locale also uses ASCII digits for these patterns.
        assertEquals(today, DateUtils.getToday());
        assertEquals(today, DateUtils.getCurrentDate());
        assertEquals(yesterday, DateUtils.getYesterday());
        assertEquals(today, DateUtils.getNowTime().substring(0, 10));
        // Across midnight the gap is 26 hours 1 minute 29 seconds, and the seconds are dropped.
        assertEquals("26小时1分钟", DateUtils.getTimeDifference("2026-12-14 23:59:30", "2026-12-16 02:00:59"));
        assertEquals("08:05", DateUtils.formatDate("2026-12-16 08:05:09", "HH:mm"));
        // Converting between patterns: only the month part of 2026-12-16 remains, giving 12.
        assertEquals("12", DateUtils.getformatdate("2026-12-16", "yyyy-MM-dd", "MM"));
    }
}
