// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

import java.io.Serializable;
import java.util.List;

public class CallLogResponse extends Command {

    private final List<Entry> mEntries;

    public CallLogResponse(List<Entry> entries) {
        super(161);
        mEntries = entries;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    /** One call, with the image of its call type. */
    public static class Entry implements Serializable {

        public final String name;

        public final int callType;

        public final long date;

        public final byte[] image;

        public Entry(String name, int callType, long date, byte[] image) {
            this.name = name;
            this.callType = callType;
            this.date = date;
            this.image = image;
        }
    }
}
