/*
 * Exercises the media picker activity against an in-memory content provider registered under the
 * MediaStore authority, so the picker's queries read the rows the tests insert. Before each test
 * the provider is installed, an external directory is added and all-files access is set to
 * ignored; tests that need the grid grant access first. Helpers open the picker with a type, a
 * maximum and a minimum, wait for grid cells, click them and read their check boxes, while
 * assertTip inspects the latest dialog. The tests cover the pick limits, single-pick replacement,
 * audio cells, the access prompt and the empty state.
 */
package com.landaza.smoking.diy;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.landaza.smoking.diy.activity.PickerMediaActivity;
import com.landaza.smoking.diy.entity.MediaModel;
import com.landaza.smoking.diy.entity.PickerMediaParameter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking media from the device's MediaStore. */
public class MediaPickerTest extends AppTest {

    /** The device's MediaStore: a table for images, video and audio each. */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * One database serves the provider for its whole life; each kind of media is a table named
         * by the second path segment of the URI.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each provider instance starts with empty
            // tables.
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"images", "video", "audio"}) {
                // Only the three columns the tests write exist, so a projection or selection
                // naming any other column fails in SQLite.
                db.execSQL("CREATE TABLE " + table + " (_data TEXT, duration INTEGER, date_added INTEGER)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // MediaStore external URIs have paths such as external/images/media, so segment 1 is
            // the table name; selection, arguments and sort order go straight to SQLite, which
            // applies any ordering the caller asks for.
            return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert(uri.getPathSegments().get(1), null, values);
            // Returns the table URI itself rather than a row URI; the tests do not use the
            // returned value.
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Deleting and updating change nothing and report zero rows; no test removes or edits
         * stored media.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void mediaStore() {
        // Registering under MediaStore.AUTHORITY routes the content resolver's calls for media
        // URIs in this test to the provider above.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        ShadowEnvironment.addExternalDir("sdcard");
        // Access starts as ignored, which the permission test relies on; every test that expects a
        // loaded grid sets it to allowed first.
        allFilesAccess(AppOpsManager.MODE_IGNORED);
    }

    /**
     * Durations are in milliseconds, as MediaStore stores them: 125000 shows as 02:05 and 61000 as
     * 01:01 in the cells below.
     */
    private static void addMedia(Uri table, String path, long duration, long added) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.DURATION, duration);
        values.put(MediaStore.MediaColumns.DATE_ADDED, added);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    /**
     * Sets the all-files-access app-op for this app's uid and package in the shadow AppOpsManager,
     * so later checks of that access by the app see the given mode.
     */
    private static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /**
     * The options travel under the key PickerMediaOptions; the tests pair type 1 with images, 2
     * with video and 3 with audio.
     */
    private static PickerMediaActivity open(int type, int max, int min) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerMediaActivity.class)
                .putExtra("PickerMediaOptions", new PickerMediaParameter(type, max, min));
        return launch(PickerMediaActivity.class, intent);
    }

    private static RecyclerView grid(PickerMediaActivity picker) {
        return picker.findViewById(R.id.recycler_picker_media);
    }

    private static View cell(PickerMediaActivity picker, int position) throws Exception {
        // The holder may not exist until the media has loaded and the grid has laid out, so this
        // waits for it before returning its view.
        waitUntil(() -> grid(picker).findViewHolderForAdapterPosition(position) != null);
        return grid(picker).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tick(PickerMediaActivity picker, int position) throws Exception {
        cell(picker, position).performClick();
        // Runs pending work so that the click's check-state change or dialog is in place before
        // the next assertion.
        idle();
    }

    private static boolean ticked(PickerMediaActivity picker, int position) throws Exception {
        return ((CheckBox) cell(picker, position).findViewById(R.id.cb_item)).isChecked();
    }

    private static void assertTip(String tip) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The tip text doubles as the failure message, so a missing tip names itself in the
        // report.
        assertNotNull(tip, find(dialog.getWindow().getDecorView(), tip));
    }

    @Test
    public void imagesArePickedWithinTheLimit() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/a.jpg", 0, 1);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/c.jpg", 0, 3);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/b.jpg", 0, 2);
        PickerMediaActivity picker = open(1, 2, 1);
        // Waiting for all three rows ensures the query has finished before any cell is inspected.
        waitUntil(() -> grid(picker).getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, grid(picker).getVisibility());
        // Image cells hide the duration label that video and audio cells fill.
        assertEquals(View.GONE, cell(picker, 0).findViewById(R.id.tv_item).getVisibility());

        // Confirming with nothing ticked shows a tip instead of returning a result.
        click(picker, R.id.top_bar_right_text);
        assertTip("请选择图片");
        tick(picker, 0);
        tick(picker, 1);
        // A third tick beyond the maximum of 2 is refused with a tip, and the first two stay
        // ticked.
        tick(picker, 2);
        assertTip("最多2张图片");
        assertTrue(ticked(picker, 0) && ticked(picker, 1));
        assertFalse(ticked(picker, 2));

        click(picker, R.id.top_bar_right_text);
        // On success the picker sets result code 1000 and returns the picks as a serializable list
        // under the same key as its options.
        assertEquals(1000, shadowOf(picker).getResultCode());
        ArrayList<MediaModel> picked = (ArrayList<MediaModel>) shadowOf(picker).getResultIntent()
                .getSerializableExtra("PickerMediaOptions");
        // The grid is newest first by date_added (c at 3, b at 2, a at 1), so cells 0 and 1 are
        // c.jpg and b.jpg, returned in tick order.
        assertEquals("/sdcard/c.jpg", picked.get(0).getPath());
        assertEquals("/sdcard/b.jpg", picked.get(1).getPath());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aSinglePickIsReplacedAndTooFewAreRefused() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/a.mp4", 61000, 1);
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/b.mp4", 5000, 2);
        ArrayList<MediaModel> before = new ArrayList<>();
        before.add(new MediaModel("/sdcard/a.mp4", 2, "01:01"));
        // The earlier selection arrives as a parcelable list under PickerMedia; a.mp4 was added
        // before b.mp4, so it is cell 1 and starts ticked.
        PickerMediaActivity single = launch(PickerMediaActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PickerMediaActivity.class).putExtra("PickerMediaOptions", new PickerMediaParameter(2, 1, 1))
                .putParcelableArrayListExtra("PickerMedia", before));
        assertTrue(ticked(single, 1));
        assertEquals("01:01", text(cell(single, 1), R.id.tv_item));
        // With a maximum of 1, ticking another cell moves the tick there instead of refusing it,
        // unlike the image case with a maximum of 2.
        tick(single, 0);
        assertTrue(ticked(single, 0));
        assertFalse(ticked(single, 1));

        // With a minimum of 2 and only one tick, confirming shows a tip and the picker stays open.
        PickerMediaActivity pair = open(2, 3, 2);
        tick(pair, 0);
        click(pair, R.id.top_bar_right_text);
        assertTip("最少2个视频");
        assertFalse(pair.isFinishing());
    }

    @Test
    public void audioShowsItsIconAndDuration() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "/sdcard/a.mp3", 125000, 1);
        PickerMediaActivity picker = open(3, 9, 1);
        View cell = cell(picker, 0);
        assertEquals("02:05", text(cell, R.id.tv_item));
        ImageView icon = cell.findViewById(R.id.qiv2_item);
        assertEquals(R.drawable.icon_audio, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutAccessItAsksAndLoadsOnceGranted() throws Exception {
        // Access stays at the ignored default here, so the picker shows its empty view with a
        // prompt and a button instead of loading.
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/a.jpg", 0, 1);
        PickerMediaActivity picker = open(1, 9, 1);
        View empty = picker.findViewById(R.id.empty_view);
        assertNotNull(find(empty, "未授予访问存储权限，无法访问本地图片！"));
        find(empty, "去授权").performClick();
        ShadowActivity.IntentForResult settings = shadowOf(picker).getNextStartedActivityForResult();
        // The button starts the system's all-files access settings screen for a result with
        // request code 1025.
        assertEquals(1025, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());

        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Coming back from settings, even with result code 0, makes the picker check again; it now
        // finds access and loads the one image.
        shadowOf(picker).receiveResult(settings.intent, 0, null);
        waitUntil(() -> grid(picker).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void noMediaSaysSo() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        PickerMediaActivity picker = open(1, 9, 1);
        // With access but no rows, the empty view shows the no-images text, and the title follows
        // the image type.
        waitUntil(() -> find(picker.findViewById(R.id.empty_view), "暂无图片") != null);
        assertEquals("选择图片", ((QMUITopBarLayout) picker.findViewById(R.id.top_bar_layout)).getTopBar().getTitle());
    }
}
