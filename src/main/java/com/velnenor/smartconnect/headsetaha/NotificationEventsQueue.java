/*
 * Carries no state or behaviour; createEngine passes a fresh one to the handler hook.
 */
package com.velnenor.smartconnect.headsetaha;

public class NotificationEventsQueue {
}
