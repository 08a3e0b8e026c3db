package com.torvenix.welfare.bean;

/**
 * Event asking the screens that show the user's points to load them again, posted after rewards
 * are received.
 */
public class LoadUserPointBus {
}
