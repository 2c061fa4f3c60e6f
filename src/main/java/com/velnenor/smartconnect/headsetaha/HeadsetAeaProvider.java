package com.velnenor.smartconnect.headsetaha;

/**
 * Holds the adaptors that give the headset the phone's content.
 */
public class HeadsetAeaProvider {

    private final CallLogAeaAdaptor mCallLogAeaAdaptor;

    public HeadsetAeaProvider(CallLogAeaAdaptor callLogAeaAdaptor) {
        mCallLogAeaAdaptor = callLogAeaAdaptor;
    }

    public CallLogAeaAdaptor getCallLogAeaAdaptor() {
        return mCallLogAeaAdaptor;
    }
}
