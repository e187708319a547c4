/*
 * Carries the sender screen, handed to the EventFragToAct constructor, with an Action;
 * LOGIN_SIGNUP_CLICKED is its only value.
 */
package com.elrinia.free.pojos;

public class EventMatchesToAct extends EventFragToAct {

    public enum Action {
        LOGIN_SIGNUP_CLICKED
    }

    Action action;

    public EventMatchesToAct(Screen.ScreenName sender, Action action) {
        super(sender);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
