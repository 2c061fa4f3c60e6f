/*
 * Holds the host-app permission name as a string constant.
 */
package com.velnenor.smartconnect.collins;

public final class Manifest {
    public static final class permission {
        public static final String HOSTAPP_PERMISSION="com.sonyericsson.extras.liveware.aef.HOSTAPP_PERMISSION";
    }
}
