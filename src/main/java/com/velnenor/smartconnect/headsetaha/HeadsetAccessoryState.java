/*
 * Adds nothing to AccessoryState; HeadsetAha creates the one instance the engine shares.
 */
package com.velnenor.smartconnect.headsetaha;

import com.sonyericsson.j2.AccessoryState;

public class HeadsetAccessoryState extends AccessoryState {
}
