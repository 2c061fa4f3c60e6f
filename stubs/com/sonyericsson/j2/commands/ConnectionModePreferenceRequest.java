// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

public class ConnectionModePreferenceRequest extends Command {

    public ConnectionModePreferenceRequest() {
        super(111);
    }
}
