/*
 * Describes one step of a realisation, such as a container collection, segment, event or producing
 * place, with loosely typed values, a date, an optional comment, picture and signature files, and
 * nested sub-details that form a tree. The constructors differ only in how many of these fields
 * they set, and any field left unset stays null. isCollected turns the primary value into a yes or
 * no answer that Realisation's counts rely on. getUploadableFiles walks the tree and gathers every
 * attached file as a multipart part for an upload request.
 */
package com.velmenia.dev.appmobile.models;

import com.velmenia.dev.appmobile.utils.ExtArrayList;
import com.velmenia.dev.appmobile.utils.FileUtil;

import java.io.File;
import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class RealisationDetail implements Serializable {
    /**
     * Type and id are fixed at construction; value, secondaryValue and date can change later
     * through setters.
     */
    final Type type;
    final String id;
    /**
     * Values are untyped Objects; only a Double value counts towards isCollected.
     */
    Object value;
    Object secondaryValue;
    String thirdValue;
    Long date;
    String comment;
    File picture;
    /**
     * File names are taken from the File objects at construction and stay null when no file is
     * given.
     */
    String pictureFilename;
    File signature;
    String signatureFilename;
    /**
     * Null unless the last constructor set it; Realisation and getUploadableFiles check for null
     * before walking it.
     */
    ExtArrayList<RealisationDetail> subDetails;

    public RealisationDetail(
            final String id,
            final Type type,
            final Object valueFirst,
            final Object valueSecond,
            final Long date
    ) {
        this.id = id;
        this.type = type;
        this.value = valueFirst;
        this.secondaryValue = valueSecond;
        this.date = date;
    }

    public RealisationDetail(
            final String id,
            final Type type,
            final Long date
    ) {
        this.id = id;
        this.type = type;
        this.date = date;
    }

    public RealisationDetail(
            final String id,
            final Type type,
            final Object value,
            final Long date
    ) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.date = date;
    }

    public RealisationDetail(
            final String id,
            final Type type,
            final Object valueFirst,
            final Object valueSecond,
            final Long date,
            final String comment,
            final File picture,
            final File signature
    ) {
        this.id = id;
        this.type = type;
        this.value = valueFirst;
        this.secondaryValue = valueSecond;
        this.date = date;
        this.comment = comment;
        this.picture = picture;

        if(picture != null){
            this.pictureFilename = picture.getName();
        }

        this.signature = signature;

        if(signature != null){
            this.signatureFilename = signature.getName();
        }
    }

    /**
     * Same as the previous constructor but also sets thirdValue, which no other constructor or
     * setter fills.
     */
    public RealisationDetail(
            final String id,
            final Type type,
            final Object valueFirst,
            final Object valueSecond,
            final String thirdValue,
            final Long date,
            final String comment,
            final File picture,
            final File signature
    ) {
        this.id = id;
        this.type = type;
        this.value = valueFirst;
        this.secondaryValue = valueSecond;
        this.thirdValue = thirdValue;
        this.date = date;
        this.comment = comment;
        this.picture = picture;

        if (picture != null) {
            this.pictureFilename = picture.getName();
        }

        this.signature = signature;

        if (signature != null) {
            this.signatureFilename = signature.getName();
        }
    }

    /**
     * The only constructor that sets subDetails; Realisation's container count looks for
     * CONTAINER_COLLECT entries inside such lists.
     */
    public RealisationDetail(
            final String id,
            final Type type,
            final Object valueFirst,
            final Object valueSecond,
            final Long date,
            final String comment,
            final File picture,
            final File signature,
            final ExtArrayList<RealisationDetail> subDetails
    ) {
        this.id = id;
        this.type = type;
        this.value = valueFirst;
        this.secondaryValue = valueSecond;
        this.date = date;
        this.comment = comment;
        this.picture = picture;

        if (picture != null) {
            this.pictureFilename = picture.getName();
        }

        this.signature = signature;

        if (signature != null) {
            this.signatureFilename = signature.getName();
        }

        this.subDetails = subDetails;
    }

    public Type getType(){
        return type;
    }

    /**
     * Accepts only Double even though getValue returns Object, so any value set here can pass the
     * instanceof check in isCollected.
     */
    public void setValue(Double value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setSecondaryValue(Object secondaryValue) {
        this.secondaryValue = secondaryValue;
    }
    public Object getSecondaryValue() {
        return secondaryValue;
    }
    public String getThirdValue() {
        return thirdValue;
    }

    public void setDate(Long date) {
        this.date = date;
    }
    public Long getDate() {
        return date;
    }

    /**
     * True only for a Double strictly above zero: 1.0 counts as collected, while 0.0, null or an
     * Integer 3 does not.
     */
    public boolean isCollected(){
        return value != null && value instanceof Double && (Double) value > 0;
    }

    public ExtArrayList<RealisationDetail> getSubDetails() {
        return subDetails;
    }

    /**
     * Adds this detail's own files first, then the files of each sub-detail, recursively and
     * depth-first, into a new list; an empty list means there is nothing to upload.
     */
    public ExtArrayList<MultipartBody.Part> getUploadableFiles() {
        ExtArrayList<MultipartBody.Part> files = new ExtArrayList<>();
        // Picture and signature share the part name "image" and differ only by media type, JPEG
        // for the picture and PNG for the signature.
        if (picture != null)
            files.add(FileUtil.getUploadable(picture, "image", MediaType.parse("image/jpeg")));
        if (signature != null)
            files.add(FileUtil.getUploadable(signature, "image", MediaType.parse("image/png")));
        // Recursion stops at details whose subDetails is null.
        if (subDetails != null)
            files.addAll(subDetails.flatMap(RealisationDetail::getUploadableFiles));
        return files;
    }

    public enum Type {
        CONTAINER_COLLECT,
        CONTAINER_ESTIMATE,
        SEGMENT,
        ENTER_ROTATION,
        EXIT_ROTATION,
        PRODUCING_PLACE,
        EVENT,
        OUTLET
    }


}
