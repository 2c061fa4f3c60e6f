/*
 * Extends the headset command handler with firmware version checks, connection-mode and
 * paired-device queries, and firmware-over-the-air block transfer. Messages arrive in
 * handleMessage, keyed by msg.what. Each code handled here does one of three things: it sends a
 * request to the accessory, stores a reply's payload in the shared accessory state, or drives the
 * FotaController. Every other code falls through to the base class. The firmware fetcher is taken
 * from the FOTA controller once, at construction, so size and block replies always read from that
 * same fetcher.
 */
package com.velnenor.smartconnect.collins;

import android.os.Message;

import com.sonyericsson.j2.AccessoryState;
import com.sonyericsson.j2.AhaCommandSender;
import com.sonyericsson.j2.AhaIntentSender;
import com.sonyericsson.j2.AhaLog;
import com.sonyericsson.j2.AhaSettings;
import com.sonyericsson.j2.ServiceTerminator;
import com.sonyericsson.j2.commands.ConnectionModePreferenceCommand;
import com.sonyericsson.j2.commands.ConnectionModePreferenceRequest;
import com.sonyericsson.j2.commands.FirmwareConfigRequest;
import com.sonyericsson.j2.commands.FirmwareConfigResponse;
import com.sonyericsson.j2.commands.FotaBlockRequest;
import com.sonyericsson.j2.commands.FotaBlockResponse;
import com.sonyericsson.j2.commands.FotaSizeResponse;
import com.sonyericsson.j2.commands.FwUpgradeNeededNotification;
import com.sonyericsson.j2.commands.PairedDevicesRequest;
import com.sonyericsson.j2.commands.PairedDevicesResponse;
import com.sonyericsson.j2.content.AhaImageFactory;
import com.sonyericsson.j2.content.ControlLevelAeaStack;
import com.sonyericsson.j2.content.EventProvider;
import com.sonyericsson.j2.fota.FirmwareFetcher;
import com.sonyericsson.j2.fota.FotaController;
import com.velnenor.smartconnect.headsetaha.HeadsetAccessoryState;
import com.velnenor.smartconnect.headsetaha.HeadsetAeaProvider;
import com.velnenor.smartconnect.headsetaha.HeadsetCommandHandler;
import com.velnenor.smartconnect.headsetaha.NotificationEventsQueue;
import com.velnenor.smartconnect.headsetaha.tracinfo.ContactInfoProvider;
import com.velnenor.smartconnect.headsetaha.tracinfo.MediaInfoProvider;
import com.velnenor.smartconnect.headsetaha.tts.TtsController;

/**
 * Handle commands received from the Collins accessory.
 */
public class CollinsCommandHandler extends HeadsetCommandHandler {

    /**
     * Sends commands to the connected accessory.
     */
    protected final AhaCommandSender ahaCommandSender;

    /**
     * Accessory state that is to be updated for this accessory connection.
     */
    protected final AccessoryState accessoryState;

    private FotaController mFotaController;

    /**
     * Serves the firmware size and the block data that the accessory asks for during a transfer.
     */
    private final FirmwareFetcher mFirmwareFetcher;

    /**
     * @see HeadsetCommandHandler#HeadsetCommandHandler
     */
    public CollinsCommandHandler(final AhaCommandSender ahaCommandSender,
            final HeadsetAeaProvider aeaProvider, final AhaImageFactory ahaImageFactory,
            final HeadsetAccessoryState accessoryState, final AhaSettings ahaSettings,
            final AhaIntentSender ahaIntentSender,
            final ContactInfoProvider contactInfoProvider,
            final MediaInfoProvider mediaInfoProvider,
            final EventProvider eventProvider, final FotaController fotaController,
            final TtsController ttsController, final ControlLevelAeaStack controlAeaStack,
            final NotificationEventsQueue notificationEventsQueue,
            final ServiceTerminator terminationRunner) {

        // The base class gets the same collaborators. The sender and state are also kept in this
        // class's fields so the overridden handler can use them directly.
        super(ahaCommandSender, aeaProvider, ahaImageFactory, accessoryState, ahaSettings,
                ahaIntentSender, contactInfoProvider, mediaInfoProvider,
                eventProvider, fotaController,
                ttsController, controlAeaStack,
                notificationEventsQueue, terminationRunner);

        this.ahaCommandSender = ahaCommandSender;
        this.accessoryState = accessoryState;
        mFotaController = fotaController;
        // fotaController must be non-null, or this line throws a NullPointerException during
        // construction.
        mFirmwareFetcher = fotaController.getFirmwareFetcher();
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception is caught and logged, including a ClassCastException from a payload of an
        // unexpected type, so a bad message never propagates to the caller.
        try {
            if (msg.what == 8) {
                ahaCommandSender.sendCommand(new FirmwareConfigRequest());
            } else if (msg.what == 225) {
                FirmwareConfigResponse response = (FirmwareConfigResponse) msg.obj;
                // The versions are stored before any check, so the FOTA recommendation and the
                // protocol check below read the new values.
                accessoryState.setVersions(response.getVersions());
                // When no app is connected, only the versions are stored and nothing is sent back.
                if (accessoryState.isAppConnected()) {
                    mFotaController.checkIfUpgradeRecommended();
                    // Mode and paired-device queries are sent only for a compatible protocol
                    // version. Otherwise the accessory is just told that a firmware upgrade is
                    // needed.
                    if (isProtocolVersionCompatible(accessoryState.getProtocolVersion())) {
                        this.notifyVersionCompatibilityVerified();
                        ahaCommandSender.sendCommand(new ConnectionModePreferenceRequest());
                        ahaCommandSender.sendCommand(new PairedDevicesRequest());
                    } else {
                        ahaCommandSender.sendCommand(new FwUpgradeNeededNotification());
                    }
                }
            } else if (msg.what == 112) {
                ConnectionModePreferenceCommand pref = (ConnectionModePreferenceCommand) msg.obj;
                accessoryState.setConnectionMode(pref.getConnectionMode());
            } else if (msg.what == 228) {
                PairedDevicesResponse response = (PairedDevicesResponse) msg.obj;
                accessoryState.setPairedDevices(response.getPairedDevices());
            } else if (msg.what == 135) {
                // A failed upgrade is restarted when it was interrupted or when no update is
                // running. Either way, the next pending update is then started if one is needed.
                if (mFotaController.isUpdateInterrupted() || !mFotaController.isUpdateOngoing()) {
                    mFotaController.restartFailedUpgrade();
                }
                mFotaController.startNextFirmwareUpdateIfNeeded();
            } else if (msg.what == 129) {
                mFotaController.startNextFirmwareUpdateIfNeeded();
            } else if (msg.what == 130) {
                // Replies with the total firmware size reported by the fetcher.
                ahaCommandSender.sendCommand(new FotaSizeResponse(mFirmwareFetcher.getFirmwareSize()));
            } else if (msg.what == 132) {
                // The accessory picks the offset and size. The fetcher's data for that range is
                // sent back unchanged.
                FotaBlockRequest cmd = (FotaBlockRequest) msg.obj;
                ahaCommandSender.sendCommand(
                        new FotaBlockResponse(mFirmwareFetcher.getBlockData(cmd.getOffset(), cmd.getSize())));
            } else {
                // Codes not handled here go to the base handler inside the same try, so its
                // exceptions are logged too.
                super.handleMessage(msg);
            }
        } catch (Exception ex) {
            // The log records the message payload, not the message code.
            AhaLog.d(ex, "Failed handling command: %s.",
                    msg.obj);
        }
    }

}
