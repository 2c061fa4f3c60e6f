// Stand-in for the j2 library.
package com.sonyericsson.j2.fota;

import android.content.Context;
import android.content.res.Resources;

import com.sonyericsson.j2.AhaIntentSender;

import java.io.IOException;
import java.io.InputStream;

/**
 * An update is ongoing until the accessory has fetched its last block.
 */
public class FotaController {

    private final Resources mResources;

    private final FirmwareConfiguration mConfiguration;

    private final AhaIntentSender mIntentSender;

    private final FirmwareFetcher mFirmwareFetcher = new FirmwareFetcher();

    private boolean mUpdateInterrupted;

    public FotaController(Context context, FirmwareConfiguration configuration,
            AhaIntentSender intentSender) {
        mResources = context.getResources();
        mConfiguration = configuration;
        mIntentSender = intentSender;
    }

    public FirmwareFetcher getFirmwareFetcher() {
        return mFirmwareFetcher;
    }

    public void checkIfUpgradeRecommended() {
        if (mConfiguration.isUpgradeRecommended()) {
            mIntentSender.send(AhaIntentSender.ACTION_UPGRADE_RECOMMENDED);
        }
    }

    public void startNextFirmwareUpdateIfNeeded() throws IOException {
        int firmwareId = mConfiguration.getNextOutdatedFirmwareId();
        if (isUpdateOngoing() || firmwareId == -1) {
            return;
        }
        try (InputStream in = mResources.openRawResource(
                mConfiguration.getFirmwareResourceId(firmwareId))) {
            mFirmwareFetcher.load(in.readAllBytes());
        }
    }

    public boolean isUpdateOngoing() {
        return !mFirmwareFetcher.isLastBlockServed();
    }

    public boolean isUpdateInterrupted() {
        return mUpdateInterrupted;
    }

    /** The link is lost: an ongoing update is interrupted. */
    public void onConnectionLost() {
        mUpdateInterrupted |= isUpdateOngoing();
    }

    public void restartFailedUpgrade() {
        mFirmwareFetcher.load(new byte[0]);
        mUpdateInterrupted = false;
    }
}
