/*
 * Event that switches shop goods between list and tile layout.
 */
package com.lorsavik.jzzs.event;

/**
 * Shop goods layout switch: 1 list, 2 tile.
 */
public class ListOrTileEvent {

    private int event;

    public ListOrTileEvent(int event) {
        this.event = event;
    }

    /**
     * Any value but 1 or 2 makes both checks false.
     */
    public boolean isList() {
        return event == 1;
    }

    public boolean isTILE() {
        return event == 2;
    }
}
