// Stand-in for the bug-report SDK's chat Attachment model: a file attached to a chat message.
package com.instabug.chat.model;

public class Attachment {
}
