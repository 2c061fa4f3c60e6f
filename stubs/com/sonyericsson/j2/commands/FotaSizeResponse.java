// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

public class FotaSizeResponse extends Command {

    private final int mSize;

    public FotaSizeResponse(int size) {
        super(131);
        mSize = size;
    }

    public int getSize() {
        return mSize;
    }
}
