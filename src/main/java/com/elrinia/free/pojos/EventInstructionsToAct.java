/*
 * Pairs the sending screen, passed to the EventFragToAct constructor, with one Action, whose only
 * value is LAST_INSTR.
 */
package com.elrinia.free.pojos;

public class EventInstructionsToAct extends EventFragToAct {

    public enum Action {
        LAST_INSTR
    }

    Action action;

    public EventInstructionsToAct(Screen.ScreenName sender, Action action) {
        super(sender);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
