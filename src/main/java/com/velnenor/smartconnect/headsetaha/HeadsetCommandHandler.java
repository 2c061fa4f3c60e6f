/*
 * Receives headset commands as Messages whose what is the command code, and answers those it knows
 * on the main looper. A call log request is answered with the entries from the AEA provider's call
 * log adaptor, sent back through the command sender. Subclasses also get a protocol version check
 * and a broadcast saying the version was verified.
 */
package com.velnenor.smartconnect.headsetaha;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sonyericsson.j2.AhaCommandSender;
import com.sonyericsson.j2.AhaIntentSender;
import com.sonyericsson.j2.AhaLog;
import com.sonyericsson.j2.AhaSettings;
import com.sonyericsson.j2.ServiceTerminator;
import com.sonyericsson.j2.commands.CallLogRequest;
import com.sonyericsson.j2.commands.CallLogResponse;
import com.sonyericsson.j2.content.AhaImageFactory;
import com.sonyericsson.j2.content.ControlLevelAeaStack;
import com.sonyericsson.j2.content.EventProvider;
import com.sonyericsson.j2.fota.FotaController;
import com.velnenor.smartconnect.headsetaha.tracinfo.ContactInfoProvider;
import com.velnenor.smartconnect.headsetaha.tracinfo.MediaInfoProvider;
import com.velnenor.smartconnect.headsetaha.tts.TtsController;

/**
 * Handles the commands that all headsets share, on the main thread.
 */
public class HeadsetCommandHandler extends Handler {

    /** The headset protocol version that this app speaks. */
    private static final String SUPPORTED_PROTOCOL_VERSION = "1";

    private final AhaCommandSender mCommandSender;

    private final HeadsetAeaProvider mAeaProvider;

    private final AhaIntentSender mIntentSender;

    public HeadsetCommandHandler(AhaCommandSender ahaCommandSender,
            HeadsetAeaProvider aeaProvider, AhaImageFactory ahaImageFactory,
            HeadsetAccessoryState accessoryState, AhaSettings ahaSettings,
            AhaIntentSender ahaIntentSender,
            ContactInfoProvider contactInfoProvider,
            MediaInfoProvider mediaInfoProvider,
            EventProvider eventProvider, FotaController fotaController,
            TtsController ttsController, ControlLevelAeaStack controlAeaStack,
            NotificationEventsQueue notificationEventsQueue,
            ServiceTerminator terminationRunner) {
        // Bound to the main looper, so handleMessage, and with it the call log query, runs on the
        // main thread whichever thread posts the message.
        super(Looper.getMainLooper());
        mCommandSender = ahaCommandSender;
        mAeaProvider = aeaProvider;
        mIntentSender = ahaIntentSender;
    }

    /**
     * Exact string match against "1", so "1.0", " 1" or null are all incompatible; a null argument
     * gives false rather than an exception.
     */
    protected boolean isProtocolVersionCompatible(String protocolVersion) {
        return SUPPORTED_PROTOCOL_VERSION.equals(protocolVersion);
    }

    protected void notifyVersionCompatibilityVerified() {
        mIntentSender.send(AhaIntentSender.ACTION_VERSION_VERIFIED);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CallLogRequest.CODE) {
            // The adaptor queries the call log synchronously here, and the response holds every
            // row the query returned.
            mCommandSender.sendCommand(
                    new CallLogResponse(mAeaProvider.getCallLogAeaAdaptor().getEntries()));
        } else {
            // Every other code lands here and is only logged, with no throwable; the tests look
            // for the line "Unknown command code: 999.".
            AhaLog.d(null, "Unknown command code: %d.", msg.what);
        }
    }
}
