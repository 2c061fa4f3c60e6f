/*
 * Supplies Collins-specific components to the generic headset engine. The base factory calls these
 * hooks to build the command handler, the Bluetooth configuration, the firmware configuration and
 * the call-log adaptor. Each hook returns a new object, and nothing is cached or shared in this
 * class.
 */
package com.velnenor.smartconnect.collins;

import android.content.Context;

import com.sonyericsson.j2.AccessoryState;
import com.sonyericsson.j2.AhaIntentSender;
import com.sonyericsson.j2.AhaSettings;
import com.sonyericsson.j2.ServiceTerminator;
import com.sonyericsson.j2.connection.BluetoothConnectionController;
import com.sonyericsson.j2.connection.ConnectionController;
import com.sonyericsson.j2.content.ControlLevelAeaStack;
import com.sonyericsson.j2.content.EventProvider;
import com.sonyericsson.j2.fota.FirmwareConfiguration;
import com.sonyericsson.j2.fota.FotaController;
import com.velnenor.smartconnect.collins.call_log.CollinsCallLogAeaAdaptor;
import com.velnenor.smartconnect.headsetaha.CallLogAeaAdaptor;
import com.velnenor.smartconnect.headsetaha.HeadsetAccessoryState;
import com.velnenor.smartconnect.headsetaha.HeadsetAeaProvider;
import com.velnenor.smartconnect.headsetaha.HeadsetCommandHandler;
import com.velnenor.smartconnect.headsetaha.HeadsetEngineFactory;
import com.velnenor.smartconnect.headsetaha.HeadsetImageFactory;
import com.velnenor.smartconnect.headsetaha.NotificationEventsQueue;
import com.velnenor.smartconnect.headsetaha.tracinfo.ContactInfoProvider;
import com.velnenor.smartconnect.headsetaha.tracinfo.MediaInfoProvider;
import com.velnenor.smartconnect.headsetaha.tts.TtsController;

/**
 * This class is responsible for instantiating the Collins specific classes used by the headset Aha.
 */
public class CollinsHeadsetEngineFactory extends HeadsetEngineFactory {

    @Override
    protected HeadsetCommandHandler createHeadsetCommandHandler(
            ConnectionController connController, HeadsetAeaProvider aeaProvider,
            HeadsetImageFactory imageFactory, HeadsetAccessoryState accessoryState,
            AhaSettings ahaSettings, AhaIntentSender ahaIntentSender,
            ContactInfoProvider contactInfoProvider, MediaInfoProvider mediaInfoProvider,
            EventProvider eventProvider, FotaController fotaController,
            TtsController ttsController, ControlLevelAeaStack controlAeaStack,
            NotificationEventsQueue notificationEventsQueue,
            final ServiceTerminator terminationRunner, Context context) {

        // The connection controller is passed where CollinsCommandHandler expects an
        // AhaCommandSender, so it must implement that type. The Context argument is not passed on.
        return new CollinsCommandHandler(connController, aeaProvider, imageFactory, accessoryState, ahaSettings,
                ahaIntentSender, contactInfoProvider, mediaInfoProvider,
                eventProvider, fotaController, ttsController, controlAeaStack,
                notificationEventsQueue, terminationRunner);
    }

    @Override
    protected BluetoothConnectionController.BluetoothConfiguration createHeadsetBtConfig() {
        // The client and server UUIDs come from the fixed strings in CollinsBluetoothConfig.
        return new CollinsBluetoothConfig();
    }

    @Override
    public FirmwareConfiguration createFirmwareConfiguration(Context context,
            AccessoryState accessoryState) {
        // Only the resources are taken from the context. The firmware configuration reads the
        // bundled version strings from them and compares those with the versions held in the
        // accessory state.
        return new CollinsFirmwareConfiguration(context.getResources(), accessoryState);
    }

    @Override
    protected CallLogAeaAdaptor createCallLogAeaAdaptor(
            Context context, HeadsetImageFactory imageFactory) {
        // The Collins adaptor is returned in place of the generic call-log adaptor, built from the
        // same context and image factory.
        return new CollinsCallLogAeaAdaptor(context, imageFactory);
    }

}
