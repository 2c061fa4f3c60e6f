// Stand-in for the j2 library.
package com.sonyericsson.j2.commands;

public class FwUpgradeNeededNotification extends Command {

    public FwUpgradeNeededNotification() {
        super(136);
    }
}
