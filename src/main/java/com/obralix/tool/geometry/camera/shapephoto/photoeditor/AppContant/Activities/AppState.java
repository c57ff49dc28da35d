package com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities;

/**
 * Path of the last saved image. It starts as null and is lost if the process is killed.
 */
public class AppState {
    public static String savedImagePath;
}
