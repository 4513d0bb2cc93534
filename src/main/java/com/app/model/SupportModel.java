package com.app.model;

/**
 * A support contact sent with the logged-in user; the app only stores the list.
 */
public class SupportModel {
}
