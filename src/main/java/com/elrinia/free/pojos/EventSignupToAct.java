/*
 * Holds the sending screen, given to the EventFragToAct constructor, and an Action whose one value
 * is CONTINUE.
 */
package com.elrinia.free.pojos;

public class EventSignupToAct extends EventFragToAct {

    public enum Action {
        CONTINUE
    }

    Action action;

    public EventSignupToAct(Screen.ScreenName sender, Action action) {
        super(sender);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
