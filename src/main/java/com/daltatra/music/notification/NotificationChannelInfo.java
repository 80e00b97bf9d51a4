/*
 * Declares an empty abstract class with no declared fields or methods.
 */
package com.daltatra.music.notification;

public abstract class NotificationChannelInfo {
}
