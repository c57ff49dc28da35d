package com.obralix.tool.geometry.camera.shapephoto.photoeditor.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities.CropImageActivity;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.BitmapHolder;

import java.io.IOException;

/**
 * The launcher: picks a photo and hands it to the crop screen. It has no layout of its own.
 */
public class S_StartActivity extends AppCompatActivity {
    private static final int PICK_IMAGE = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart the picker is already open.
        if (savedInstanceState == null) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick just closes the app.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                BitmapHolder.originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                startActivity(new Intent(this, CropImageActivity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
