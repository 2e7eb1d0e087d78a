// Stand-in for the bug-report SDK's chat Message model: one message of a chat.
package com.instabug.chat.model;

public class Message {
}
