/*
 * Wraps a config string exactly as LwmAhaConfig does, adding nothing.
 */
package com.velnenor.smartconnect.collins.config;

import com.sonyericsson.j2.config.LwmAhaConfig;

public class CollinsLwmConfig extends LwmAhaConfig {

    public CollinsLwmConfig(String value) {
        super(value);
    }
}
