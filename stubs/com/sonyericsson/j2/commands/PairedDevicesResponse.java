// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

import java.util.List;

public class PairedDevicesResponse extends Command {

    private final List<String> mPairedDevices;

    public PairedDevicesResponse(List<String> pairedDevices) {
        super(228);
        mPairedDevices = pairedDevices;
    }

    public List<String> getPairedDevices() {
        return mPairedDevices;
    }
}
