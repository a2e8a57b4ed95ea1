package com.velmenia.dev.appmobile.models.interfaces;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import kotlin.Unit;

/**
 * Interface to define attributes and methods of objects supporting pictures and signatures.
 */
public interface Attachable {

    String getComment();

    String getPictureFilename();

    String getSignatureFilename();

    Bitmap getPicture(Context context);

    Bitmap getSignature(Context context);

    /**
     * Returns kotlin Unit, so a Java implementation must return Unit.INSTANCE instead of declaring
     * void.
     */
    Unit setComment(String comment);

    void setPicture(File file);

    void setSignature(File file);
}
