// Stand-in for the bug-report SDK's user-step model (obfuscated com.instabug.library.model.d in this
// SDK version, with the field names its callers use): when the step happened (a), its kind (a_4),
// its message (b), its screen (d) and the view it concerns (e, f).
package com.instabug.library.model;

public class d {

    public long a;
    public a a_4;
    public String b;
    public String d;
    public String e;
    public String f;

    /** The kinds of user step (the app names none). */
    public enum a {
    }
}
