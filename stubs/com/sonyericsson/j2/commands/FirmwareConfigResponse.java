// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

import java.util.List;

public class FirmwareConfigResponse extends Command {

    private final List<String> mVersions;

    public FirmwareConfigResponse(List<String> versions) {
        super(225);
        mVersions = versions;
    }

    public List<String> getVersions() {
        return mVersions;
    }
}
