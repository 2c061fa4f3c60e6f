/*
 * Service base that builds the headset engine when it is created and stops the engine's connection
 * when it is destroyed. Subclasses supply the engine factory and the LwmAhaConfig through the two
 * hooks.
 */
package com.velnenor.smartconnect.headsetaha;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sonyericsson.j2.config.LwmAhaConfig;
import com.sonyericsson.j2.connection.ConnectionController;

/**
 * Background service that serves a headset while it lives.
 */
public abstract class HeadsetAha extends Service {

    /**
     * Created with the service and handed to the engine, so getAccessoryState returns the very
     * object the engine was given.
     */
    private final HeadsetAccessoryState mAccessoryState = new HeadsetAccessoryState();

    private ConnectionController mConnectionController;

    protected abstract HeadsetEngineFactory createHeadsetEngineFactory();

    protected abstract LwmAhaConfig createHeadsetLwmConfiguration();

    @Override
    public void onCreate() {
        super.onCreate();
        mConnectionController = createHeadsetEngineFactory().createEngine(this,
                createHeadsetLwmConfiguration(), mAccessoryState);
    }

    @Override
    public void onDestroy() {
        // Relies on onCreate having set the controller, and stops the link before the service
        // itself is torn down.
        mConnectionController.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives binding clients no interface, so the service is used by starting
        // it.
        return null;
    }

    public HeadsetAccessoryState getAccessoryState() {
        return mAccessoryState;
    }
}
