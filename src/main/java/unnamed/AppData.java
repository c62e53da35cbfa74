package unnamed;

import android.graphics.Bitmap;

import com.indianflagphotoeditor2020.photo.editor.R;

/**
 * State shared between the screens: the saved-pictures folder under external storage, the picture
 * chosen on the saved screen for the share screen, and the stickers the edit screen offers.
 */
public class AppData {
    /**
     * Saved pictures are written into and listed from this folder under external storage.
     */
    public static String folderName = "Photo Frames";
    public static Bitmap selectedBitmap;
    public static String selectedPath;
    /**
     * A sticker's index here is its position in the edit screen's sticker grid.
     */
    public static Integer[] stickers = new Integer[]{
            R.drawable.sticker1,
            R.drawable.sticker2,
            R.drawable.sticker3,
            R.drawable.sticker4};
}
