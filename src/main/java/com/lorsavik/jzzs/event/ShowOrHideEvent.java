package com.lorsavik.jzzs.event;

/**
 * Shows (1) or hides (2) the shop's goods type bar while the list scrolls.
 */
public class ShowOrHideEvent {

    private int event;

    public ShowOrHideEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
