/*
 * Checks the saved-pictures screen under Robolectric against PNG files written into the app's
 * folder on external storage. It covers the grid count and empty placeholder, the banner, the tap
 * that hands a picture to the share screen through AppData, that screen's content-Uri share
 * chooser, and the close broadcast on back.
 */
package com.quatafen.indinflagphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.ads.AdView;
import com.indianflagphotoeditor2020.photo.editor.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class SavedScreenTest {

    /**
     * Writes a 4 by 4 PNG into the folder named by AppData.folderName, creating the folder first,
     * so that a screen built afterwards finds it.
     */
    private static File savePicture(String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), AppData.folderName);
        folder.mkdirs();
        File picture = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /**
     * Each test builds the screen only after writing its files, since the list is expected to be
     * read while the screen is set up.
     */
    private static Activity_SaveImageView_dinfl open() {
        return Robolectric.buildActivity(Activity_SaveImageView_dinfl.class).setup().get();
    }

    @Test
    public void listsTheSavedPicturesAndTheBanner() throws Exception {
        savePicture("Cake 1.png");
        savePicture("Cake 2.png");
        Activity_SaveImageView_dinfl saved = open();
        assertEquals(2, ((GridView) saved.findViewById(R.id.juGridview_sdinfl)).getAdapter().getCount());
        assertEquals(View.GONE, saved.emptyimage.getVisibility());
        // The banner container's first child must be an ad view.
        assertTrue(((ViewGroup) saved.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void anEmptyFolderShowsThePlaceholder() {
        assertEquals(View.VISIBLE, open().emptyimage.getVisibility());
    }

    @Test
    public void aPictureOpensTheShareScreenWhichSendsItsFile() throws Exception {
        File picture = savePicture("Cake 1.png");
        Activity_SaveImageView_dinfl saved = open();
        GridView grid = saved.findViewById(R.id.juGridview_sdinfl);
        // Takes the first cell straight from the activity's adapter and clicks it, rather than
        // going through the grid.
        saved.imageAdapter.getView(0, null, grid).performClick();
        Intent shareScreen = shadowOf(saved).getNextStartedActivity();
        assertEquals(Activity_ShareImageView_dinfl.class.getName(), shareScreen.getComponent().getClassName());
        // The tap stores the picture's absolute path in AppData.selectedPath, which the share
        // screen reads.
        assertEquals(picture.getAbsolutePath(), AppData.selectedPath);

        // The share screen is started with the recorded intent, but it takes its picture from
        // AppData, not from the intent.
        Activity_ShareImageView_dinfl share = Robolectric.buildActivity(Activity_ShareImageView_dinfl.class, shareScreen).setup().get();
        ImageView shown = share.findViewById(R.id.Share_Image_dinfl);
        assertSame(AppData.selectedBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        share.findViewById(R.id.Share_dinfl).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content Uri under the app's FileProvider authority, the package
        // name plus ".fileprovider", ending in the file's name.
        assertEquals("content://" + share.getPackageName() + ".fileprovider", stream.getScheme() + "://" + stream.getAuthority());
        assertEquals(picture.getName(), stream.getLastPathSegment());
    }

    @Test
    public void backBroadcastsCloseAndFinishes() {
        Activity_SaveImageView_dinfl saved = open();
        saved.onBackPressed();
        // Back must send ACTION_CLOSE as the app's first broadcast and then finish the screen.
        assertEquals("ACTION_CLOSE", shadowOf(saved.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(saved.isFinishing());
    }
}
