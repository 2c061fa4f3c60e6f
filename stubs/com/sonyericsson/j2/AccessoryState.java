// Stand-in for the j2 library.
package com.sonyericsson.j2;

import java.util.List;

/**
 * The versions are product id, app version, font version and protocol version.
 */
public class AccessoryState {

    private List<String> mVersions;

    private boolean mAppConnected;

    private int mConnectionMode;

    private List<String> mPairedDevices;

    public List<String> getVersions() {
        return mVersions;
    }

    public void setVersions(List<String> versions) {
        mVersions = versions;
    }

    public String getAppVersion() {
        return mVersions.get(1);
    }

    public String getProtocolVersion() {
        return mVersions.get(3);
    }

    public boolean isAppConnected() {
        return mAppConnected;
    }

    public void setAppConnected(boolean appConnected) {
        mAppConnected = appConnected;
    }

    public int getConnectionMode() {
        return mConnectionMode;
    }

    public void setConnectionMode(int connectionMode) {
        mConnectionMode = connectionMode;
    }

    public List<String> getPairedDevices() {
        return mPairedDevices;
    }

    public void setPairedDevices(List<String> pairedDevices) {
        mPairedDevices = pairedDevices;
    }
}
