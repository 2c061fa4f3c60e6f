// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

public class PairedDevicesRequest extends Command {

    public PairedDevicesRequest() {
        super(227);
    }
}
