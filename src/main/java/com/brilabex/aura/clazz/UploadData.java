package com.brilabex.aura.clazz;

/** One chunk of an upload body, filled by the HTTP callback; isEnd marks the last chunk. */
public class UploadData {
    private byte[] mData = new byte[0];
    private int mSize;
    private boolean mEnd;

    public void set(byte[] data, int size, boolean end) {
        mData = data;
        mSize = size;
        mEnd = end;
    }

    public byte[] getData() { return mData; }

    public int getSize() { return mSize; }

    public boolean isEnd() { return mEnd; }
}
