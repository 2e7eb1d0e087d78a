// Stand-in for the bug-report SDK's Attachment model: the kinds of file a report carries.
package com.instabug.library.model;

public class Attachment {

    public enum Type {
        EXTRA_IMAGE
    }
}
