package com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities;

/**
 * Process-wide static value. It starts as null and is lost if the process is killed.
 */
public class AppState {
    public static String sharedValue;
}
