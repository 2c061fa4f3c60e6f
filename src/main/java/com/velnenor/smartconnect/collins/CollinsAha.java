/*
 * Plugs Collins parts into the generic headset Aha. The base class asks it for an engine factory
 * and an LWM configuration.
 */
package com.velnenor.smartconnect.collins;

import com.sonyericsson.j2.config.LwmAhaConfig;
import com.velnenor.smartconnect.collins.config.CollinsLwmConfig;
import com.velnenor.smartconnect.headsetaha.HeadsetAha;
import com.velnenor.smartconnect.headsetaha.HeadsetEngineFactory;

/**
 * Aha interface for the Collins headset with Bluetooth support.
 */
public class CollinsAha extends HeadsetAha {
    @Override
    protected HeadsetEngineFactory createHeadsetEngineFactory() {
        return new CollinsHeadsetEngineFactory();
    }

    @Override
    protected LwmAhaConfig createHeadsetLwmConfiguration() {
        // The configuration is built with the fixed argument "1" on every call.
        return new CollinsLwmConfig("1");
    }
}
