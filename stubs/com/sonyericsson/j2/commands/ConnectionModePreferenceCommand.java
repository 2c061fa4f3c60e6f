// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

public class ConnectionModePreferenceCommand extends Command {

    private final int mConnectionMode;

    public ConnectionModePreferenceCommand(int connectionMode) {
        super(112);
        mConnectionMode = connectionMode;
    }

    public int getConnectionMode() {
        return mConnectionMode;
    }
}
