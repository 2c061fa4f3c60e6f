/*
 * Call log adaptor with no behaviour of its own; CallLogAeaAdaptor does all the querying.
 */
package com.velnenor.smartconnect.collins.call_log;

import android.content.Context;

import com.velnenor.smartconnect.headsetaha.CallLogAeaAdaptor;
import com.velnenor.smartconnect.headsetaha.HeadsetImageFactory;

public class CollinsCallLogAeaAdaptor extends CallLogAeaAdaptor {

    /**
     * Passes both arguments unchanged to the base constructor.
     */
    public CollinsCallLogAeaAdaptor(Context context, HeadsetImageFactory imageFactory) {
        super(context, imageFactory);
    }
}
