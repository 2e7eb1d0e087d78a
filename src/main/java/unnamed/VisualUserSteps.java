/*
 * Holds a named sequence of recorded steps and an optional starting Screen. Steps begin as an
 * empty list, startScreen stays null and synced stays false until set elsewhere.
 */
package unnamed;

import java.util.LinkedList;

public final class VisualUserSteps {
    public String name;
    public String description;
    public VisualUserSteps.Screen startScreen;
    public LinkedList<com.instabug.library.visualusersteps.b> steps;

    boolean synced;

    /**
     * Package-private, so only code in this package can create instances.
     */
    VisualUserSteps(String name, String description) {
        this.name = name;
        this.description = description;
        this.steps = new LinkedList<com.instabug.library.visualusersteps.b>();
    }

    public static final class Screen {
        public String name;
        public String title;
        public Screen(String name) {
            this.name = name;
        }
    }
}
