// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

public class FirmwareConfigRequest extends Command {

    public FirmwareConfigRequest() {
        super(224);
    }
}
