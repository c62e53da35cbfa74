/*
 * Robolectric tests that launch the app's launcher activity as a home screen would, check the
 * frame grid, and check which activities its clicks start. Both tests go through start(), and the
 * first also draws the window into a bitmap saved as a PNG.
 */
package com.quatafen.indinflagphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.indianflagphotoeditor2020.photo.editor.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as a launcher would, and writes what it shows to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Finds the launcher activity through the package manager, so no activity class is named here.
     * setup() runs the activity through create, start and resume, so its views are laid out before
     * the tests touch them.
     */
    private Activity start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If the package declares no launcher activity, this is null and the next line throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
    }

    @Test
    public void startShowsTheFramesAndWritesAScreenshot() throws Exception {
        Activity activity = start();
        GridView frames = activity.findViewById(R.id.Frames_dinfl);
        assertEquals(27, frames.getAdapter().getCount());

        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the window. NATIVE graphics mode makes draw() produce real pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // This throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aFrameOpensTheEditScreenAndTheButtonTheSavedScreen() throws Exception {
        Activity activity = start();
        GridView frames = activity.findViewById(R.id.Frames_dinfl);
        // Clicks position 4 with no child view; the started intent must carry that position as its
        // "data" extra, and the -1 default makes a missing extra fail.
        frames.performItemClick(null, 4, 4);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_ImageEdit_dinfl.class.getName(), edit.getComponent().getClassName());
        assertEquals(4, edit.getIntExtra("data", -1));

        activity.findViewById(R.id.Saved_dinfl).performClick();
        assertEquals(Activity_SaveImageView_dinfl.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
