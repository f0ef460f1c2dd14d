/*
 * Renders the two list adapters inside a laid-out RecyclerView under Robolectric and checks what
 * their rows show: the day list with a nested list of times for each day, and the icon list with
 * its drawables. show hosts any adapter in a fresh activity and forces measure and layout so that
 * rows exist to inspect, and day builds one date record with one entry per time.
 */
package com.landaza.smoking.diy;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landaza.smoking.diy.adapter.IconAdapter;
import com.landaza.smoking.diy.adapter.SmokingDateAdapter;
import com.landaza.smoking.diy.entity.SmokingdateModel;
import com.landaza.smoking.diy.entity.Smokingmodel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The record list and the icon list. */
public class ListsTest extends AppTest {

    /**
     * Rows exist only after measure and layout, and the exact 1000 by 4000 size is large enough
     * for the small lists here to lay out all their rows, which the child-count asserts depend on.
     */
    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /**
     * Each time becomes an entry whose xxdate is the date and the time joined by one space, so
     * day("2026-12-15", "12:00:00") gives "2026-12-15 12:00:00"; with no times the day's list
     * stays empty.
     */
    private static SmokingdateModel day(String date, String... times) {
        SmokingdateModel day = new SmokingdateModel();
        day.setDate(date);
        for (String time : times) {
            Smokingmodel smoked = new Smokingmodel();
            smoked.setXxdate(date + " " + time);
            day.getSmokingmodels().add(smoked);
        }
        return day;
    }

    @Test
    public void eachDayListsItsTimes() {
        SmokingDateAdapter adapter = new SmokingDateAdapter(Arrays.asList(
                day("2026-12-15", "08:00:00", "12:00:00", "18:00:00"), day("2026-12-16", "09:30:00")));
        // Every entry row shows this keyword as its name, whatever its time.
        adapter.setKeyword("抽烟");
        RecyclerView list = show(adapter);
        assertEquals(2, list.getChildCount());
        assertEquals("2026-12-15", text(list.getChildAt(0), R.id.tv_time));
        RecyclerView times = list.getChildAt(0).findViewById(R.id.recycler);
        assertEquals(3, times.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("抽烟", text(times.getChildAt(i), R.id.tv_name));
            // Only the last row of a day hides its divider: with three times, rows 0 and 1 show it
            // and row 2 does not.
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, times.getChildAt(i).findViewById(R.id.line).getVisibility());
        }
        assertEquals("2026-12-15 12:00:00", text(times.getChildAt(1), R.id.tv_time));
        RecyclerView other = list.getChildAt(1).findViewById(R.id.recycler);
        assertEquals(1, other.getChildCount());
        // A day with one entry shows no divider at all, because its only row is also its last.
        assertEquals(View.GONE, other.getChildAt(0).findViewById(R.id.line).getVisibility());
    }

    @Test
    public void iconsShowTheirDrawables() {
        RecyclerView list = show(new IconAdapter(Arrays.asList(R.drawable.icon_audio, R.drawable.shap_jb)));
        assertEquals(2, list.getChildCount());
        android.widget.ImageView second = list.getChildAt(1).findViewById(R.id.iv_item);
        // Robolectric's drawable shadow records the resource id the drawable was loaded from,
        // which is how the second row's image is matched to shap_jb.
        assertEquals(R.drawable.shap_jb, Shadows.shadowOf(second.getDrawable()).getCreatedFromResId());
    }
}
