// Stand-in for the j2 library.
package com.sonyericsson.j2;

import android.content.Context;
import android.content.Intent;

import com.sonyericsson.j2.config.LwmAhaConfig;
import com.velnenor.smartconnect.collins.Manifest;

/**
 * Tells the host app, in broadcasts that need the host-app permission.
 */
public class AhaIntentSender {

    public static final String ACTION_VERSION_VERIFIED = "com.sonyericsson.j2.VERSION_VERIFIED";

    public static final String ACTION_UPGRADE_RECOMMENDED = "com.sonyericsson.j2.UPGRADE_RECOMMENDED";

    public static final String EXTRA_LWM_CONFIG = "lwm_config";

    private final Context mContext;

    private final LwmAhaConfig mLwmConfig;

    public AhaIntentSender(Context context, LwmAhaConfig lwmConfig) {
        mContext = context;
        mLwmConfig = lwmConfig;
    }

    public void send(String action) {
        mContext.sendBroadcast(new Intent(action).putExtra(EXTRA_LWM_CONFIG, mLwmConfig.getValue()),
                Manifest.permission.HOSTAPP_PERMISSION);
    }
}
