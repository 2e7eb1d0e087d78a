// Stand-in for the bug-report SDK's user-step message builder (obfuscated in the SDK; named as the
// tree names it): the text of a user step, e.g. "TAP in MainActivity" or "TAP in MainActivity:
// Title - Subtitle".
package com.instabug.library.tracking;

import com.instabug.library.model.d;

public final class StepMessageBuilder {

    private StepMessageBuilder() {
    }

    public static String build(d.a actionType, String screen) {
        return actionType + " in " + screen;
    }

    public static String buildWithDetails(d.a actionType, String screen, String title, String subtitle) {
        StringBuilder message = new StringBuilder(build(actionType, screen));
        if (title != null) {
            message.append(": ").append(title);
            if (subtitle != null) {
                message.append(" - ").append(subtitle);
            }
        }
        return message.toString();
    }
}
