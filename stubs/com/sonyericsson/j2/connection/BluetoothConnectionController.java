// Stand-in for the j2 library.
package com.sonyericsson.j2.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import com.sonyericsson.j2.AccessoryState;
import com.sonyericsson.j2.AhaLog;
import com.sonyericsson.j2.commands.Command;
import com.sonyericsson.j2.fota.FotaController;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

/**
 * Links to a paired accessory, or else listens. The handler gets 8 on link up, then each command.
 */
public class BluetoothConnectionController implements ConnectionController, Runnable {

    private final BluetoothConfiguration mConfig;

    private final AccessoryState mAccessoryState;

    private final FotaController mFotaController;

    private Handler mHandler;

    private Thread mThread;

    private volatile boolean mStopped;

    private ObjectOutputStream mOut;

    public BluetoothConnectionController(BluetoothConfiguration config,
            AccessoryState accessoryState, FotaController fotaController) {
        mConfig = config;
        mAccessoryState = accessoryState;
        mFotaController = fotaController;
    }

    @Override
    public void start(Handler commandHandler) {
        mHandler = commandHandler;
        mThread = new Thread(this);
        mThread.start();
    }

    @Override
    public void stop() {
        mStopped = true;
        mThread.interrupt();
    }

    @Override
    public void run() {
        while (!mStopped) {
            try (BluetoothSocket socket = connect()) {
                mOut = new ObjectOutputStream(socket.getOutputStream());
                mAccessoryState.setAppConnected(true);
                mHandler.sendEmptyMessage(8);
                ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
                while (true) {
                    Command command = (Command) in.readObject();
                    mHandler.obtainMessage(command.getCode(), command).sendToTarget();
                }
            } catch (IOException | ClassNotFoundException e) {
                AhaLog.d(e, "Link lost.");
            }
            mAccessoryState.setAppConnected(false);
            mFotaController.onConnectionLost();
        }
    }

    private BluetoothSocket connect() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(mConfig.getAhaClientUUID());
            try {
                socket.connect();
                return socket;
            } catch (IOException e) {
                socket.close();
            }
        }
        try (BluetoothServerSocket server = adapter.listenUsingRfcommWithServiceRecord("Aha",
                mConfig.getAhaServerUUID())) {
            return server.accept();
        }
    }

    @Override
    public synchronized void sendCommand(Command command) {
        try {
            mOut.writeObject(command);
            mOut.flush();
        } catch (IOException e) {
            AhaLog.d(e, "Failed sending command: %s.", command);
        }
    }

    public interface BluetoothConfiguration {

        UUID getAhaClientUUID();

        UUID getAhaServerUUID();
    }
}
