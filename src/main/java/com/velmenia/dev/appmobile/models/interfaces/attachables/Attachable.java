/*
 * Contract for an item with a text comment, a picture filename and a signature that is set from a
 * File and read back as a Bitmap using a Context.
 */
package com.velmenia.dev.appmobile.models.interfaces.attachables;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import kotlin.Unit;

public interface Attachable {
    String getPictureFilename();
    String getSignatureFilename();
    Bitmap getSignature(Context applicationContext);
    void setSignature(File file);
    Unit setComment(String comment);
    String getComment();
}
