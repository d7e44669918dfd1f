package com.lorsavik.jzzs.event;

/**
 * Asks MainActivity to show the shop cart tab.
 */
public class ShowShopCartEvent {
}
