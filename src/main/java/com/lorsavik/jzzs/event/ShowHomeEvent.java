package com.lorsavik.jzzs.event;

/**
 * Asks MainActivity to show the home tab.
 */
public class ShowHomeEvent {
}
