// Stand-in for the bug-report SDK's visual user step (obfuscated visualusersteps.b in this SDK
// version): one step of a screen's visual user steps (the app only keeps lists of them).
package com.instabug.library.visualusersteps;

public class b {
}
