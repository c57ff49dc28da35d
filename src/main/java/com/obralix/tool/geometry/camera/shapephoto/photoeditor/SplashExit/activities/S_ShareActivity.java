/*
 * Shows the edited result held in ImageEditingActivity.resultBitmap and lets the user share the
 * saved file or go back. Sharing wraps the path from AppState.savedImagePath in a FileProvider
 * content URI and hands it to a system chooser as a JPEG stream.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities.AppState;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities.ImageEditingActivity;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.R;

import java.io.File;

/**
 * Shown after a save: the saved image and a button that shares its file.
 */
public class S_ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(ImageEditingActivity.resultBitmap);
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppState.savedImagePath holds the saved JPEG's path; other apps read it through
                // the FileProvider.
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                // The authority must match a provider declared under that name, and FileProvider
                // throws IllegalArgumentException for a file outside its configured paths.
                send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(S_ShareActivity.this,
                        getPackageName() + ".fileprovider", new File(AppState.savedImagePath)));
                // Without this grant the receiving app cannot open the content URI.
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share Image"));
            }
        });
        findViewById(R.id.share_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves as the system back key does.
                onBackPressed();
            }
        });
    }
}
