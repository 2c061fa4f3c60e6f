// Stand-in for the j2 library.
package com.sonyericsson.j2.connection;

import android.os.Handler;

import com.sonyericsson.j2.AhaCommandSender;

public interface ConnectionController extends AhaCommandSender {

    void start(Handler commandHandler);

    void stop();
}
