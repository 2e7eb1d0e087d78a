// Stand-in for the bug-report SDK's holder of the bug being reported (obfuscated in the SDK; named
// as the tree names it): the attachments (extra screenshots) added to it so far.
package com.instabug.bug;

import android.net.Uri;

import com.instabug.library.model.Attachment;

import java.util.ArrayList;
import java.util.List;

public class AttachmentManager {

    private static AttachmentManager instance;

    public final Attachments attachments = new Attachments();

    public static synchronized AttachmentManager getInstance() {
        if (instance == null) {
            instance = new AttachmentManager();
        }
        return instance;
    }

    /** The files attached to the bug, each with its kind. */
    public static class Attachments {

        private final List<Uri> files = new ArrayList<>();
        private final List<Attachment.Type> types = new ArrayList<>();

        public synchronized void add(Uri file, Attachment.Type type) {
            files.add(file);
            types.add(type);
        }
    }
}
