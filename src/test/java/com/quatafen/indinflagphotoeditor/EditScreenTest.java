/*
 * Runs the edit screen under Robolectric with native graphics, opened on frame 3, and drives it
 * through its buttons, tool rows and dialogs. It checks results through fields the activity
 * exposes, the shadow toast, broadcast and started-activity records, and files written to external
 * storage. Each test starts from a freshly built activity. After clicks that post work, the main
 * looper is idled so queued runnables and dialog callbacks have run before the assertions.
 */
package com.quatafen.indinflagphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.indianflagphotoeditor2020.photo.editor.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import ja.burhanrashid52.photoeditor.DrawingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppData;
import unnamed.ColorPickerDialog;
import unnamed.EditorTool;
import unnamed.PhotoLayerView;
import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditScreenTest {
    private Activity_ImageEdit_dinfl edit;

    @Before
    public void openWithFrame3() {
        // setup runs create, start and resume, so the layout, tool list and editor exist before
        // any test; extra data 3 picks imgids[3].
        edit = Robolectric.buildActivity(Activity_ImageEdit_dinfl.class, new Intent().putExtra("data", 3)).setup().get();
        idle();
    }

    /**
     * Robolectric's paused main looper holds posted work, such as dialog cancel callbacks and
     * RecyclerView layout, until it is idled.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tool(EditorTool tool) {
        // The row at the tool's ordinal is that tool, because ToolsAdapter lists EditorTool in
        // enum order; finding the row needs the list laid out, which setup and idle provide.
        edit.toolRecycler.findViewHolderForAdapterPosition(tool.ordinal()).itemView.performClick();
        idle();
    }

    /**
     * A dialog given a view in code keeps that view as the single child of android.R.id.content;
     * for the colour picker it is the vertical layout holding the grid and then the button row.
     */
    private static ViewGroup content(Dialog dialog) {
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; the drag test depends only on the
        // differences between these coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void opensWithTheFrameOfDataTheToolsAndTheEditor() {
        // Comparing constant states checks that the collage shows the same drawable resource as
        // imgids[3], without relying on object identity.
        assertSame(edit.getDrawable(Activity_ImageEdit_dinfl.imgids[3]).getConstantState(),
                edit.imgCollage.getDrawable().getConstantState());
        for (EditorTool tool : EditorTool.values()) {
            TextView row = (TextView) edit.toolRecycler.findViewHolderForAdapterPosition(tool.ordinal()).itemView;
            assertEquals(tool.name(), row.getText().toString());
        }
        assertNotNull(edit.photoEditor);
    }

    @Test
    public void saveWritesAPngIntoTheFolderAndAnnouncesIt() throws Exception {
        edit.findViewById(R.id.Save_dinfl).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppData.folderName).listFiles();
        assertEquals(1, saved.length);
        // The name is "Cake", a space and digits; the test does not fix the number.
        assertTrue(saved[0].getName().matches("Cake \\d+\\.png"));
        // Decoding as ISO-8859-1 maps each byte to one char, so the first four chars are the PNG
        // signature bytes 0x89, P, N, G.
        assertEquals("\u0089PNG", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.ISO_8859_1).substring(0, 4));
        assertEquals("Successfully Save", ShadowToast.getTextOfLatestToast());
        // The app's first broadcast must be the media-scan request, and its data the saved file's
        // file Uri.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void aFailedSaveIsNotAnnouncedAsSaved() throws Exception {
        // A plain file at the folder's path keeps the folder from being created, so the save
        // cannot succeed.
        File folder = new File(Environment.getExternalStorageDirectory(), AppData.folderName);
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        edit.findViewById(R.id.Save_dinfl).performClick();
        // This only rules out the success message; the test does not fix which text, if any, is
        // shown instead.
        assertFalse("Successfully Save".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void backLeavesTheEditScreen() {
        edit.findViewById(R.id.Back_jnsht).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void quizButtonsOfBothScreensOpenTheLink() {
        // The saved-pictures screen is built too, so one loop checks the quiz button of each
        // screen; the button ids differ per screen.
        Activity saved = Robolectric.buildActivity(Activity_SaveImageView_dinfl.class).setup().get();
        for (Activity activity : new Activity[]{edit, saved}) {
            activity.findViewById(activity == edit ? R.id.jsus_ga : R.id.indi_qrk_a).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://quiz.example", view.getDataString());
        }
    }

    @Test
    public void textToolAddsAStickerInTheChosenFontAndColour() {
        tool(EditorTool.TEXT);
        Dialog text = ShadowDialog.getLatestDialog();
        edit.edt.setText("Hi");
        edit.buttonWrite.performClick();
        // The activity exposes the text dialog's field and write button as edt and buttonWrite;
        // write opens the colour picker, taken here as the latest dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ViewGroup) content(picker).getChildAt(0)).getChildAt(4).performClick();
        // Child 0 of the picker content is the colour grid. Its fifth cell is expected to hold
        // this blue, and tapping it closes the picker.
        int blue = Color.parseColor("#FF042AFD");
        assertFalse(picker.isShowing());
        // The chosen colour is applied to the text field itself.
        assertEquals(blue, edit.edt.getCurrentTextColor());

        ((GridView) text.findViewById(R.id.dinfl_Lists_item11)).performItemClick(null, 2, 2);
        // The tap on font cell 2 closes the text dialog and adds the text as a sticker in that
        // font, expected to be the f.ttf asset measured below.
        assertFalse(text.isShowing());
        StickerView sticker = (StickerView) edit.PhotoSortr.getChildAt(0);
        // Each sticker gets id 1000; the text sticker is the layer's first child.
        assertEquals(1000, sticker.getId());
        Bitmap drawn = ((BitmapDrawable) ((android.widget.ImageView) sticker.getChildAt(0)).getDrawable()).getBitmap();
        Paint paint = new Paint();
        paint.setTextSize(100.0f);
        paint.setTypeface(Typeface.createFromAsset(edit.getAssets(), "f.ttf"));
        // The bitmap is as wide as the text measured at size 100 in that font, rounded by adding
        // 0.5 and truncating: a width of 211.6 gives 212.
        assertEquals((int) (paint.measureText("Hi") + 0.5f), drawn.getWidth());
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // At least one pixel has exactly the chosen blue, showing the text was drawn in that
        // colour.
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel == blue));
    }

    @Test
    public void emptyTextToastsAddsNoStickerAndCloses() {
        tool(EditorTool.TEXT);
        Dialog text = ShadowDialog.getLatestDialog();
        ((GridView) text.findViewById(R.id.dinfl_Lists_item11)).performItemClick(null, 0, 0);
        // Tapping a font cell with the field empty shows this toast, adds no sticker and still
        // closes the dialog.
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, edit.PhotoSortr.getChildCount());
        assertFalse(text.isShowing());
    }

    @Test
    public void colourPickerCancelsAndHandsTheMarkedColourToItsButtons() {
        // parseColor of a six-digit string gives full alpha, so this equals the second colour
        // exactly; the picker rings it and records index 1.
        int red = Color.parseColor("#f84c44");
        // got[0] records which callback ran (1 for choose, 2 for cancel); got[1] and got[2] hold
        // the extra button's position and colour.
        int[] got = new int[3];
        ColorPickerDialog picker = new ColorPickerDialog(edit);
        picker.setColors(new ArrayList<>(Arrays.asList("#000000", "#f84c44")));
        picker.setDefaultColorButton(red);
        picker.setOnChooseColorListener(new ColorPickerDialog.OnChooseColorListener() {
            public void onChooseColor(int position, int color) {
                got[0] = 1;
            }

            public void onCancel() {
                got[0] = 2;
            }
        });
        picker.addListenerButton("newButton", (view, position, color) -> {
            got[1] = position;
            got[2] = color;
        });
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Child 1 of the content is the button row: cancel at 0, then the added buttons in the
        // order they were added.
        ViewGroup buttons = (ViewGroup) content(dialog).getChildAt(1);
        // The extra button reports the marked index and the default colour without closing the
        // dialog.
        buttons.getChildAt(1).performClick();
        assertEquals(1, got[1]);
        assertEquals(red, got[2]);
        buttons.getChildAt(0).performClick();
        // onCancel arrives through the dialog's cancel listener, which runs only after the looper
        // is idled.
        idle();
        assertEquals(2, got[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emojiToolAddsThePickedEmojiToTheEditor() {
        // The editor view already holds the library's own views, so the count is taken first and
        // an emoji must add exactly one.
        int views = edit.photoEditorView.getChildCount();
        tool(EditorTool.EMOJI);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals(views + 1, edit.photoEditorView.getChildCount());
        // Choosing a tool also sets the title label to that tool's name.
        assertEquals("Emoji", edit.toolTitle.getText().toString());
        assertFalse(list.isShowing());
    }

    @Test
    public void eraserToolTurnsOnTheEditorsEraser() {
        tool(EditorTool.ERASER);
        for (int i = 0; i < edit.photoEditorView.getChildCount(); i++) {
            // Only the library's drawing view is checked; the eraser tool must leave its drawing
            // turned on.
            if (edit.photoEditorView.getChildAt(i) instanceof DrawingView) {
                assertTrue(((DrawingView) edit.photoEditorView.getChildAt(i)).isDrawingEnabled());
            }
        }
        assertEquals("Eraser", edit.toolTitle.getText().toString());
    }

    @Test
    public void stickersToggleAddDragAndDeselect() {
        tool(EditorTool.STICKER);
        // The first sticker-tool tap shows the sticker gallery.
        assertEquals(View.VISIBLE, edit.GridViewGallery.getVisibility());
        edit.GridViewGallery.performItemClick(null, 2, 2);
        idle();
        StickerView sticker = (StickerView) edit.PhotoSortr.getChildAt(0);
        assertEquals(1000, sticker.getId());
        assertSame(edit.getDrawable(AppData.stickers[2]).getConstantState(),
                ((android.widget.ImageView) sticker.getChildAt(0)).getDrawable().getConstantState());

        // A tap selects the sticker and still reaches the activity's listener, which hides the gallery.
        touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        // With no move between down and up, the sticker treats the touch as a click and keeps the
        // border set on down.
        touch(sticker, MotionEvent.ACTION_UP, 5, 5);
        assertNotNull(sticker.getBackground());
        assertEquals(View.GONE, edit.GridViewGallery.getVisibility());

        touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        // Down at (5,5) gives offsets of -5 from the sticker at (0,0). A move to (45,65) is past
        // the touch slop, so x becomes 45-5 = 40 and y becomes 65-5 = 60, within the parent's
        // bounds, and the up is not a click.
        touch(sticker, MotionEvent.ACTION_MOVE, 45, 65);
        touch(sticker, MotionEvent.ACTION_UP, 45, 65);
        assertEquals(40, sticker.getX(), 0.5);
        assertEquals(60, sticker.getY(), 0.5);

        // The second sticker-tool tap is expected to hide the gallery again; a tap on the layer
        // then clears the sticker's border.
        tool(EditorTool.STICKER);
        edit.PhotoSortr.performClick();
        assertNull(sticker.getBackground());
        assertEquals(View.GONE, edit.GridViewGallery.getVisibility());
    }

    @Test
    public void cameraAndGalleryPhotosReplaceThePhotoLayer() {
        // Camera requests use request code 50, gallery requests 55.
        edit.findViewById(R.id.gb_Camera_dinfl).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        assertEquals(50, camera.requestCode);
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The camera result carries the photo as the "data" extra, and that same bitmap must end
        // up in a PhotoLayerView as the layer's first child.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        PhotoLayerView fromCamera = (PhotoLayerView) edit.cv_Change.getChildAt(0);
        assertSame(photo, ((BitmapDrawable) fromCamera.getDrawable()).getBitmap());

        edit.findViewById(R.id.mj_Gallery_dinfl).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        // The gallery intent is a chooser wrapping the get-content pick, so the pick is read from
        // its EXTRA_INTENT.
        Intent pick = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertEquals(55, gallery.requestCode);
        // Robolectric's MediaStore hands back a bitmap for any content Uri.
        Uri picked = Uri.parse("content://media/external/images/media/1");
        // The result carries only the picked content Uri as data.
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The layer holds one child after the second photo, so the new photo replaces the camera
        // one rather than stacking on it.
        assertEquals(1, edit.cv_Change.getChildCount());
        PhotoLayerView fromGallery = (PhotoLayerView) edit.cv_Change.getChildAt(0);
        assertTrue(fromCamera != fromGallery && ((BitmapDrawable) fromGallery.getDrawable()).getBitmap() != null);
    }
}
