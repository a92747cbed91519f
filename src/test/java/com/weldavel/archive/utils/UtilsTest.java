/*
 * Robolectric tests for ImageTools, LogUtil and PassWordMatcherUtil. Both forms of
 * savePhotoToSDCard, directory plus name and full path, are checked to write a PNG only while the
 * external storage state is MEDIA_MOUNTED. convertToBitmap is checked to shrink an image into a
 * bound with its aspect ratio kept and to give null for data that is not an image. The last two
 * tests check that LogUtil.v reaches the shadow log at verbose level and that the matcher accepts
 * a string holding a CJK ideograph. TemporaryFolder gives each test a fresh directory that is
 * removed afterwards.
 */
package com.weldavel.archive.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savePhotoWritesPngOnlyWhileMounted() throws Exception {
        // A 4 by 3 bitmap, so a decoded width of 4 shows that the saved file holds this image.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        File named = new File(folder.getRoot(), "a.png");
        File whole = new File(folder.getRoot(), "b.png");

        // While unmounted, neither save call may create its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ImageTools.savePhotoToSDCard(bitmap, folder.getRoot().getPath(), "a.png");
        ImageTools.savePhotoToSDCard(bitmap, whole.getPath());
        assertFalse(named.exists());
        assertFalse(whole.exists());

        // Once the state is mounted, the same two calls must write both files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ImageTools.savePhotoToSDCard(bitmap, folder.getRoot().getPath(), "a.png");
        ImageTools.savePhotoToSDCard(bitmap, whole.getPath());
        for (File file : new File[]{named, whole}) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth without loading the pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), opts);
            // A PNG file begins with byte 0x89 followed by "PNG"; ISO-8859-1 maps each byte to one
            // char, so the first four bytes compare exactly.
            assertEquals("\u0089PNG", new String(Files.readAllBytes(file.toPath()), 0, 4, "ISO-8859-1"));
            assertEquals(4, opts.outWidth);
        }
    }

    @Test
    public void convertToBitmapScalesDownAndFailsOnNonImage() throws Exception {
        File image = new File(folder.getRoot(), "big.png");
        FileOutputStream out = new FileOutputStream(image);
        // A 400 by 300 source that is larger than the 100 by 100 bound.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Bitmap scaled = ImageTools.convertToBitmap(image.getPath(), 100, 100);
        assertEquals(100, scaled.getWidth());
        // The aspect ratio is kept: the width limits at 400 / 100 = 4, and 300 / 4 = 75.
        assertEquals(75, scaled.getHeight());

        // As on a phone: data that is no image decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File text = folder.newFile("note.txt");
        FileOutputStream textOut = new FileOutputStream(text);
        textOut.write("not an image".getBytes());
        textOut.close();
        assertNull(ImageTools.convertToBitmap(text.getPath(), 100, 100));
    }

    @Test
    public void logReachesLogcat() {
        LogUtil.v("ArchiveTag", "录音已保存");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("ArchiveTag").get(0);
        assertEquals(Log.VERBOSE, item.type);
        assertEquals("录音已保存", item.msg);
    }

    @Test
    public void matcherFindsCjkIdeograph() {
        // "abc中1" holds an ideograph and matches; "abc123!" has none and does not.
        assertTrue(PassWordMatcherUtil.matcher("abc中1"));
        assertFalse(PassWordMatcherUtil.matcher("abc123!"));
    }
}
