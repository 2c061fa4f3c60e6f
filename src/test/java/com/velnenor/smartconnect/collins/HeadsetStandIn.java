/*
 * Plays the headset's side of the Bluetooth link in tests. Commands travel as serialized Java
 * objects over Robolectric's shadow socket, and a reader thread queues everything the service
 * writes. receive idles the main looper so the service's main-thread handler can run and reply.
 * pair must come before the service starts, and connect before any send.
 */
package com.velnenor.smartconnect.collins;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.sonyericsson.j2.commands.Command;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.*;
import java.util.Set;
import java.util.concurrent.*;

/**
 * Stands in for the Collins headset device, over Robolectric's shadow of the service's socket.
 */
class HeadsetStandIn {

    private final BluetoothDevice mDevice = ShadowBluetoothDevice.newInstance("00:1C:C4:D6:01:D8");

    /**
     * Fed by the reader thread and drained by receive. It outlives each link, so commands left
     * unread after a disconnect stay queued.
     */
    private final BlockingQueue<Command> mReceived = new LinkedBlockingQueue<>();

    private ObjectOutputStream mOut;

    void pair() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(mDevice));
    }

    void connect() throws IOException {
        BluetoothSocket socket = mDevice.createRfcommSocketToServiceRecord(null);
        // Whatever is written to the feeder is what the service reads; the ObjectOutputStream
        // writes its stream header now.
        mOut = new ObjectOutputStream(shadowOf(socket).getInputStreamFeeder());
        // Reading runs on its own thread because the ObjectInputStream constructor blocks until
        // the service writes its header, and readObject blocks between commands.
        new Thread(() -> {
            try (ObjectInputStream in = new ObjectInputStream(shadowOf(socket).getOutputStreamSink())) {
                while (true) {
                    mReceived.add((Command) in.readObject());
                }
            } catch (Exception e) {
                // The link is gone.
            }
        }).start();
    }

    /** Drops the link; the next one gets a new socket. */
    void disconnect() throws IOException {
        ShadowBluetoothDevice.reset();
        // Closing mOut ends the stream the service reads, so its side of the link fails.
        mOut.close();
    }

    void send(Command command) throws IOException {
        mOut.writeObject(command);
        mOut.flush();
    }

    /** Runs the main looper until the service sends a command. */
    Command receive() throws InterruptedException {
        // Up to 500 rounds of idling the main looper and waiting 10 ms, about 5 seconds, before
        // the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Command command = mReceived.poll(10, TimeUnit.MILLISECONDS);
            if (command != null) {
                return command;
            }
        }
        throw new AssertionError("The service sent nothing.");
    }
}
