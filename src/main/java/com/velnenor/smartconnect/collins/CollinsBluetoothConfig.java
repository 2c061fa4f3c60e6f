/*
 * Supplies the fixed Bluetooth UUIDs that the connection controller uses for the Aha client and
 * server sides.
 */
package com.velnenor.smartconnect.collins;

import com.sonyericsson.j2.connection.BluetoothConnectionController;

import java.util.UUID;

/**
 * Bluetooth configuration informing which UUID to use.
 */
public class CollinsBluetoothConfig implements BluetoothConnectionController.BluetoothConfiguration {

    @Override
    public UUID getAhaClientUUID() {
        // A new UUID object is parsed from the constant string on each call.
        return UUID.fromString("8E780613-3c51-11e1-8d8d-001cc4d601d8");
    }

    @Override
    public UUID getAhaServerUUID() {
        return UUID.fromString("8E780612-3c51-11e1-8d8d-001cc4d601d8");
    }

}
