// Stand-in for the bug-report SDK's feature-request timeline item (obfuscated
// featuresrequest.models.d in this SDK version): a comment (a) or a status change (c), and when it
// happened (Q(), from the item's "date").
package com.instabug.featuresrequest.models;

public class d {

    long date;

    public long Q() {
        return date;
    }
}
