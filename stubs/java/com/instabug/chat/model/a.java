// Stand-in for the bug-report SDK's chat message item (obfuscated com.instabug.chat.model.a in this
// SDK version): a message as the chat screen lists it.
package com.instabug.chat.model;

public class a {
}
