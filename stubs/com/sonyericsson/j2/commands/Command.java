// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

import java.io.Serializable;

/**
 * A command on the link. One that carries no data may be a plain Command with its code.
 */
public class Command implements Serializable {

    private final int mCode;

    public Command(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + mCode;
    }
}
