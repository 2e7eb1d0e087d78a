/*
 * Keeps a process-wide rolling log of user steps, each a d record holding a timestamp, step type,
 * built message and screen name, along with the screen of the latest step. Every add path records
 * the screen, builds the entry, trims the list and then appends. When the list is changed only
 * through these methods it holds at most 100 entries, and the oldest is dropped first.
 */
package unnamed;

import com.instabug.library.model.d;
import com.instabug.library.tracking.StepMessageBuilder;
import com.instabug.library.util.InstabugDateFormatter;

import java.util.ArrayList;

public final class UserStepsTracker {

    private static UserStepsTracker instance = null;
    public ArrayList<d> entries;
    public String currentScreen;

    private UserStepsTracker() {
        currentScreen = "";
        // 100 is only the initial capacity; trimEntries enforces the cap.
        entries = new ArrayList<>(100);
    }

    public static UserStepsTracker getInstance() {
        if (instance == null) {
            instance = new UserStepsTracker();
        }
        return instance;
    }

    /**
     * Adds a new entry for the steps tracking that consists of:
     * 1- action type
     * 2- {@link #currentScreen}
     * 3- {@link InstabugDateFormatter#getCurrentUTCTimeStampInMiliSeconds}
     *
     * @param screen     the screen name.
     * @param actionType the {@link com.instabug.library.model.d.a}.
     */
    public final void addEntry(String screen, com.instabug.library.model.d.a actionType) {
        currentScreen = screen;
        d entry = createEntry(actionType);
        entry.b = StepMessageBuilder.build(actionType, screen);
        entry.d = screen;
        entry.e = null;
        entry.f = null;
        // Trimming before appending keeps the size at 100 after the add: at 100 entries, index 0
        // is removed, leaving 99, and the new entry brings it back to 100.
        trimEntries();
        entries.add(entry);
    }

    public final void addEntryWithSubtitle(String screen, String title, d.a actionType) {
        // Forwards the title with a null subtitle to the detailed variant.
        addEntryWithDetails(screen, title, null, actionType);
    }

    public final void addEntryWithDetails(String screen, String title, String subtitle, d.a actionType) {
        currentScreen = screen;
        d entry = createEntry(actionType);
        entry.b = StepMessageBuilder.buildWithDetails(actionType, screen, title, subtitle);
        entry.d = screen;
        entry.e = null;
        entry.f = null;
        trimEntries();
        entries.add(entry);
    }

    /**
     * Removes at most one entry per call, so a public list grown past 100 by other means is not
     * cut back to the cap in one call.
     */
    public final void trimEntries() {
        if (entries.size() >= 100) {
            entries.remove(0);
        }
    }

    /**
     * The timestamp is the current UTC time in milliseconds, taken when the entry is created and
     * before its message is built.
     */
    private static d createEntry(d.a stepType) {
        d entry = new d();
        entry.a = InstabugDateFormatter.getCurrentUTCTimeStampInMiliSeconds();
        entry.a_4 = stepType;
        return entry;
    }


}
