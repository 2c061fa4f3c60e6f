// Stand-in for the j2 library.
package com.sonyericsson.j2.fota;

import java.util.Arrays;

public class FirmwareFetcher {

    private byte[] mFirmware = new byte[0];

    private int mServedEnd;

    void load(byte[] firmware) {
        mFirmware = firmware;
        mServedEnd = 0;
    }

    boolean isLastBlockServed() {
        return mServedEnd == mFirmware.length;
    }

    public int getFirmwareSize() {
        return mFirmware.length;
    }

    public byte[] getBlockData(int offset, int size) {
        int end = Math.min(offset + size, mFirmware.length);
        mServedEnd = Math.max(mServedEnd, end);
        return Arrays.copyOfRange(mFirmware, offset, end);
    }
}
