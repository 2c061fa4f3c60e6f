// Stand-in for the j2 library.
package com.sonyericsson.j2;

import com.sonyericsson.j2.commands.Command;

public interface AhaCommandSender {

    void sendCommand(Command command);
}
