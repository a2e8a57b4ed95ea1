package com.brilabex.aura.utils;

import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used for the data conversions in between of the different data formats.
 */
public class DataFormatCoversions {
    protected static final String LOG_TAG = "DataFormatCoversions";

    /**
     * This method converts the input json string to the ini file representation
     * @param jsonData Input json string
     * @return generated ini file data string
     */
    public static String jsonToIniFile(String jsonData){
        StringBuilder iniFileOutput = new StringBuilder();

        // An empty input returns "". A null input throws NullPointerException here.
        if(jsonData.isEmpty()){
            Log.w(LOG_TAG, "The input json data is empty");
            return "";
        }

        try {
            JSONObject jsonRootObject = new JSONObject(jsonData);

            // Each top-level key becomes a section and each inner pair becomes a line. For
            // example, {"a":{"k":1}} gives "[a]\nk=1\n". A top-level value that is not an object
            // throws, so the whole result is "" rather than partial output.
            Iterator<?> jsonRootIterator = jsonRootObject.keys();

            while (jsonRootIterator.hasNext()){
                String jsonNode = (String)jsonRootIterator.next();
                iniFileOutput.append("[").append(jsonNode).append("]").append("\n");
                JSONObject jsonNodeObject = jsonRootObject.getJSONObject(jsonNode);

                Iterator<?> jsonNodeIterator = jsonNodeObject.keys();

                while (jsonNodeIterator.hasNext()){
                    String      fileKey = (String)jsonNodeIterator.next();
                    String      fileVal = jsonNodeObject.getString(fileKey);
                    iniFileOutput.append(fileKey).append("=").append(fileVal).append("\n");
                }
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, "The error occurred during JSON parsing: " + e.toString());
            return "";
        }
        return iniFileOutput.toString();
    }
}
