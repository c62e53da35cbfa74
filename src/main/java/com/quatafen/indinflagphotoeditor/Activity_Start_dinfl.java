/*
 * Runs the app's start screen. It asks for storage permission when writing is not granted, fills a
 * grid with the frame drawables of Activity_ImageEdit_dinfl.imgids, and starts the edit screen
 * with the tapped frame's index. Its Saved button opens the saved-pictures screen.
 */
package com.quatafen.indinflagphotoeditor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.core.app.ActivityCompat;

import com.indianflagphotoeditor2020.photo.editor.R;

import unnamed.BaseActivity;
import unnamed.StickerAdapter;

public class Activity_Start_dinfl extends BaseActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_dinfl);

        // Saved pictures go to a folder at the root of external storage.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Read and write are requested together with request code 1. The screen goes on
            // building without waiting for the answer, so the grid appears even if the request is
            // refused.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        GridView frames = findViewById(R.id.Frames_dinfl);
        frames.setAdapter(new StickerAdapter(this, Activity_ImageEdit_dinfl.imgids));
        frames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position is the frame's index in imgids.
                Intent intent = new Intent(Activity_Start_dinfl.this, Activity_ImageEdit_dinfl.class);
                // The edit screen reads this int extra "data" as the frame index; the edit test
                // opens it with 3 to get imgids[3].
                intent.putExtra("data", position);
                startActivity(intent);
            }
        });

        findViewById(R.id.Saved_dinfl).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Activity_Start_dinfl.this, Activity_SaveImageView_dinfl.class));
            }
        });
    }
}
