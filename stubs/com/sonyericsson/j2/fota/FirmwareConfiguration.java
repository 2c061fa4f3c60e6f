// Stand-in for the j2 library.
package com.sonyericsson.j2.fota;

public interface FirmwareConfiguration {

    int getFirmwareResourceId(int firmwareId);

    boolean isUpgradeRecommended();

    /** @return -1 when no firmware is outdated. */
    int getNextOutdatedFirmwareId();
}
