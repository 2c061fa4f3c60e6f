/*
 * Picks the image bytes the headset shows for each call log entry's call type.
 */
package com.velnenor.smartconnect.headsetaha;

import android.content.Context;
import android.provider.CallLog.Calls;

import com.sonyericsson.j2.content.AhaImageFactory;
import com.velnenor.smartconnect.collins.R;

/**
 * Gives the images that the headset shows.
 */
public class HeadsetImageFactory extends AhaImageFactory {

    public HeadsetImageFactory(Context context) {
        super(context);
    }

    public byte[] getCallTypeImage(int callType) {
        // Only outgoing and missed calls have images of their own; incoming calls and any other
        // type, including unknown values, fall to the incoming image.
        switch (callType) {
            case Calls.OUTGOING_TYPE:
                return getImage(R.drawable.call_outgoing);
            case Calls.MISSED_TYPE:
                return getImage(R.drawable.call_missed);
            default:
                return getImage(R.drawable.call_incoming);
        }
    }
}
