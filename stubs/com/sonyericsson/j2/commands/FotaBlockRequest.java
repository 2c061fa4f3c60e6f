// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

public class FotaBlockRequest extends Command {

    private final int mOffset;

    private final int mSize;

    public FotaBlockRequest(int offset, int size) {
        super(132);
        mOffset = offset;
        mSize = size;
    }

    public int getOffset() {
        return mOffset;
    }

    public int getSize() {
        return mSize;
    }
}
