/*
 * Holds one mutable ScreenName naming the sender of an event, and carries no other data.
 */
package com.elrinia.free.pojos;

public class EventFragToAct {

    Screen.ScreenName sender;

    public EventFragToAct(Screen.ScreenName sender) {
        this.sender = sender;
    }

    public Screen.ScreenName getSender() {
        return sender;
    }

    public void setSender(Screen.ScreenName sender) {
        this.sender = sender;
    }
 }
