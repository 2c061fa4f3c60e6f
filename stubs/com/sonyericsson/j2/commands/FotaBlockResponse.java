// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

public class FotaBlockResponse extends Command {

    private final byte[] mData;

    public FotaBlockResponse(byte[] data) {
        super(133);
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }
}
