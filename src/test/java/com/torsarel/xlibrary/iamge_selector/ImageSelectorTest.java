/*
 * These tests check the picker that a profile opens for one item, image or video. Media answers
 * the picker's media-store queries from static rows, chosen by whether the URI path contains
 * "/video/", and marks each cursor so that a later notifyChange makes the picker query again.
 * setUp clears FileProvider's cached roots, empties the rows and registers Media under the
 * authority "media", so MediaStore URIs reach it. open starts the picker from a bare activity
 * through ImageSelector.open and builds it from the intent that call starts. shown lists the
 * adapter's paths, in which the two capture tiles come first with empty paths.
 */
package com.torsarel.xlibrary.iamge_selector;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lc.peipei.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The picker as a profile's 发动态 opens it (one item, image or video): it lists the device's videos
 * and images behind the two capture tiles, shows a new photo once the media store has it, and asks
 * for the camera before recording.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {

    /** The media store: rows in the picker's column order, the videos' duration may be null. */
    public static class Media extends ContentProvider {
        /**
         * Static so that a test can fill the rows before the picker queries them; setUp empties
         * both lists.
         */
        static final List<Object[]> images = new ArrayList<>();
        static final List<Object[]> videos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns are the picker's projection, so each row must follow its order: six values
            // for a video, four for an image.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : uri.getPath().contains("/video/") ? videos : images) cursor.addRow(row);
            // Without a notification URI, the notifyChange in the first test would not reach the
            // picker's cursor and the list would not reload.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // FileProvider keeps the roots of the first test's storage folder; each test has its own.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        AppRunner.grantPermissions();
        Media.images.clear();
        Media.videos.clear();
        Robolectric.setupContentProvider(Media.class, "media");
    }

    private ImageSelectorActivity open() {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // One item at most, images and videos both offered, with request index 201.
        ImageSelector.open(new ImageConfig.Builder(profile, new LoadImage()).setSelectMaxSize(1).setIndex(201)
                .isVideo(true).isImage(true).build());
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        AppRunner.idle(500);
        return picker;
    }

    private static List<String> shown(ImageSelectorActivity picker) {
        List<String> paths = new ArrayList<>();
        ImageAdapter adapter = (ImageAdapter) picker.recycler_view.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) paths.add(adapter.getItem(i).path);
        return paths;
    }

    @Test
    public void newPhotoShownOnceBesideTheOthers() {
        Media.videos.add(new Object[]{"/sdcard/v.mp4", "v.mp4", 2, 2, null, "100"});
        Media.images.add(new Object[]{"/sdcard/a.jpg", "a.jpg", 1, 1});
        ImageSelectorActivity picker = open();
        // The order is the two capture tiles, then the videos, then the images.
        assertEquals(java.util.Arrays.asList("", "", "/sdcard/v.mp4", "/sdcard/a.jpg"), shown(picker));

        // Tile 0 is the photo capture, which must start IMAGE_CAPTURE.
        picker.onItemClickListener.onItemClicked(0);
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(picker).getNextStartedActivity().getAction());
        // The capture is reported as done with request code 233 and no data; the photo is then
        // added to the store and announced.
        picker.onActivityResult(233, Activity.RESULT_OK, null);
        // Inserted at the front so that it sorts first among the images; the assertion then
        // requires it to appear exactly once.
        Media.images.add(0, new Object[]{"/sdcard/new.jpg", "new.jpg", 3, 3});
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        AppRunner.idle(500);
        assertEquals(java.util.Arrays.asList("", "", "/sdcard/v.mp4", "/sdcard/new.jpg", "/sdcard/a.jpg"), shown(picker));
    }

    @Test
    public void videoTileAsksForTheCameraFirst() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ImageSelectorActivity picker = open();
        // Tile 1 is the video capture; with the camera denied it must request the permission
        // rather than start recording.
        picker.onItemClickListener.onItemClicked(1);
        assertEquals(Manifest.permission.CAMERA, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(MediaStore.ACTION_VIDEO_CAPTURE.equals(shadowOf(picker).getNextStartedActivity().getAction()));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The grant is reported with the request code the picker used, after which it must start
        // ACTION_VIDEO_CAPTURE.
        picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(picker).getNextStartedActivity().getAction());
    }
}
