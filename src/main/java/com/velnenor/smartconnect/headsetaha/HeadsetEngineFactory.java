/*
 * Template for assembling the headset engine. createEngine builds the shared pieces in dependency
 * order and asks the abstract hooks for the headset-specific ones: Bluetooth configuration,
 * firmware configuration, call log adaptor and command handler. It then starts the connection with
 * that handler. The returned controller is what HeadsetAha later stops.
 */
package com.velnenor.smartconnect.headsetaha;

import android.content.Context;

import com.sonyericsson.j2.AccessoryState;
import com.sonyericsson.j2.AhaIntentSender;
import com.sonyericsson.j2.AhaSettings;
import com.sonyericsson.j2.ServiceTerminator;
import com.sonyericsson.j2.config.LwmAhaConfig;
import com.sonyericsson.j2.connection.BluetoothConnectionController;
import com.sonyericsson.j2.connection.ConnectionController;
import com.sonyericsson.j2.content.ControlLevelAeaStack;
import com.sonyericsson.j2.content.EventProvider;
import com.sonyericsson.j2.fota.FirmwareConfiguration;
import com.sonyericsson.j2.fota.FotaController;
import com.velnenor.smartconnect.headsetaha.tracinfo.ContactInfoProvider;
import com.velnenor.smartconnect.headsetaha.tracinfo.MediaInfoProvider;
import com.velnenor.smartconnect.headsetaha.tts.TtsController;

/**
 * Builds the parts of the headset Aha, with the headset's own ones from the hooks.
 */
public abstract class HeadsetEngineFactory {

    /**
     * Gets every object createEngine built, plus the context; the implementation decides which
     * ones the handler keeps.
     */
    protected abstract HeadsetCommandHandler createHeadsetCommandHandler(
            ConnectionController connController, HeadsetAeaProvider aeaProvider,
            HeadsetImageFactory imageFactory, HeadsetAccessoryState accessoryState,
            AhaSettings ahaSettings, AhaIntentSender ahaIntentSender,
            ContactInfoProvider contactInfoProvider, MediaInfoProvider mediaInfoProvider,
            EventProvider eventProvider, FotaController fotaController,
            TtsController ttsController, ControlLevelAeaStack controlAeaStack,
            NotificationEventsQueue notificationEventsQueue,
            ServiceTerminator terminationRunner, Context context);

    protected abstract BluetoothConnectionController.BluetoothConfiguration createHeadsetBtConfig();

    /**
     * Public, unlike the other hooks, so it can be called from outside the factory as well as from
     * createEngine.
     */
    public abstract FirmwareConfiguration createFirmwareConfiguration(Context context,
            AccessoryState accessoryState);

    protected abstract CallLogAeaAdaptor createCallLogAeaAdaptor(
            Context context, HeadsetImageFactory imageFactory);

    /** Builds the parts and starts the connection. */
    public ConnectionController createEngine(Context context, LwmAhaConfig lwmConfig,
            HeadsetAccessoryState accessoryState) {
        // Built first because both the FOTA controller and the command handler take it.
        AhaIntentSender intentSender = new AhaIntentSender(context, lwmConfig);
        FotaController fotaController = new FotaController(context,
                createFirmwareConfiguration(context, accessoryState), intentSender);
        // Needs the FOTA controller and the accessory state, so those come first; it is created
        // here but not started until a handler exists.
        ConnectionController connController = new BluetoothConnectionController(
                createHeadsetBtConfig(), accessoryState, fotaController);
        // One image factory is shared by the call log adaptor and the command handler.
        HeadsetImageFactory imageFactory = new HeadsetImageFactory(context);
        HeadsetAeaProvider aeaProvider = new HeadsetAeaProvider(
                createCallLogAeaAdaptor(context, imageFactory));
        // start comes last, after every part is built, because it receives the handler that will
        // process incoming commands.
        connController.start(createHeadsetCommandHandler(connController, aeaProvider,
                imageFactory, accessoryState, new AhaSettings(), intentSender,
                new ContactInfoProvider(), new MediaInfoProvider(), new EventProvider(),
                fotaController, new TtsController(), new ControlLevelAeaStack(),
                new NotificationEventsQueue(), new ServiceTerminator(), context));
        // Returned so the caller can stop the connection; none of the other parts are kept here.
        return connController;
    }
}
