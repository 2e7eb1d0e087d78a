// Stand-in for the bug-report SDK's survey display mode (obfuscated survey.ui.f in this SDK
// version): the survey shown in part of the screen (PRIMARY), then at full height (SECONDARY).
package com.instabug.survey.ui;

public enum f {
    PRIMARY,
    SECONDARY
}
