// Stand-in for the bug-report SDK's AttachmentTypesState: which kinds of attachment chats allow
// (the app keeps one made with the defaults).
package com.instabug.chat.settings;

public class AttachmentTypesState {
}
