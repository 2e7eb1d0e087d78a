/*
 * Holds a titled, typed entry paired with a Runnable; serialization keeps only title and type.
 */
package com.instabug.bug.view.actionList;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;

@SuppressFBWarnings({"SE_TRANSIENT_FIELD_NOT_RESTORED"})
public class ActionItem implements Serializable {

    public String title;
    // Transient, so this is null after deserialization and must be set again.
    public transient Runnable action;
    public int type;

    public ActionItem(String title, int type, Runnable action) {
        this.title = title;
        this.action = action;
        this.type = type;
    }

}
