// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

public class CallLogRequest extends Command {

    public static final int CODE = 160;

    public CallLogRequest() {
        super(CODE);
    }
}
