package com.quatafen.indinflagphotoeditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.indianflagphotoeditor2020.photo.editor.R;

import java.io.File;

import unnamed.AppData;
import unnamed.BaseActivity;

/**
 * Shows the picture chosen on the saved screen and sends its file through the system share
 * chooser.
 */
public class Activity_ShareImageView_dinfl extends BaseActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareimageview_dinfl);

        // The saved screen sets AppData.selectedBitmap and selectedPath before it starts this one.
        ((ImageView) findViewById(R.id.Share_Image_dinfl)).setImageBitmap(AppData.selectedBitmap);

        findViewById(R.id.Share_dinfl).setOnClickListener(new View.OnClickListener() {
            // getUriForFile throws if the authority matches no declared FileProvider or the file
            // lies outside its configured paths.
            public void onClick(View view) {
                // A file:// Uri is refused from Android 7 on, so the file goes out as a content Uri.
                Uri uri = FileProvider.getUriForFile(Activity_ShareImageView_dinfl.this,
                        getPackageName() + ".fileprovider", new File(AppData.selectedPath));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this grant the receiving app cannot open the content Uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }
}
