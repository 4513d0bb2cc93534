package com.app.model;

/**
 * A stored notification; the app only keeps the list.
 */
public class NotificationModel {
}
