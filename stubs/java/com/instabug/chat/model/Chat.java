// Stand-in for the bug-report SDK's Chat model: one conversation with the app's team.
package com.instabug.chat.model;

public class Chat {
}
