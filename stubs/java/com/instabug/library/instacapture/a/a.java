// Stand-in for the bug-report SDK's screenshot-capture error (obfuscated com.instabug.library.
// instacapture.a.a in this SDK version): a screenshot that could not be taken.
package com.instabug.library.instacapture.a;

public class a extends Exception {

    private static final long serialVersionUID = 1L;

    public a(String message) {
        super(message);
    }
}
