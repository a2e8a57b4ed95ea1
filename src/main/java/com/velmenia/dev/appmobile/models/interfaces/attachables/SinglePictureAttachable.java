/*
 * Adds a single picture to Attachable, set from a File and read back as a Bitmap through a
 * Context.
 */
package com.velmenia.dev.appmobile.models.interfaces.attachables;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public interface SinglePictureAttachable extends Attachable {
    Bitmap getPicture(Context applicationContext);
    void setPicture(File file);
}
