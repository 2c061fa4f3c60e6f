/*
 * Reads the phone's call log through the content resolver and turns each row into a
 * CallLogResponse.Entry, with a display name and an image for its call type from
 * HeadsetImageFactory.
 */
package com.velnenor.smartconnect.headsetaha;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog.Calls;
import android.text.TextUtils;

import com.sonyericsson.j2.commands.CallLogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the headset the phone's call log, newest call first.
 */
public class CallLogAeaAdaptor {

    /**
     * The column order is fixed because getEntries reads name, number, type and date by indexes 0
     * to 3, so reordering here breaks those reads.
     */
    private static final String[] PROJECTION = {
            Calls.CACHED_NAME, Calls.NUMBER, Calls.TYPE, Calls.DATE };

    private final Context mContext;

    private final HeadsetImageFactory mImageFactory;

    public CallLogAeaAdaptor(Context context, HeadsetImageFactory imageFactory) {
        mContext = context;
        mImageFactory = imageFactory;
    }

    public List<CallLogResponse.Entry> getEntries() {
        List<CallLogResponse.Entry> entries = new ArrayList<>();
        // DEFAULT_SORT_ORDER is date descending, so entries come out newest first, and the cursor
        // is closed when the block exits.
        try (Cursor cursor = mContext.getContentResolver().query(Calls.CONTENT_URI, PROJECTION,
                null, null, Calls.DEFAULT_SORT_ORDER)) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                int callType = cursor.getInt(2);
                // A call with a null or empty cached name is shown by its number instead, so an
                // unnamed call from 5550100 gets the name 5550100.
                entries.add(new CallLogResponse.Entry(
                        TextUtils.isEmpty(name) ? cursor.getString(1) : name, callType,
                        cursor.getLong(3), mImageFactory.getCallTypeImage(callType)));
            }
        }
        return entries;
    }
}
