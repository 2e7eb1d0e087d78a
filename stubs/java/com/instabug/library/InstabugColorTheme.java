// Stand-in for the bug-report SDK's InstabugColorTheme: the light and dark themes of its screens.
package com.instabug.library;

public enum InstabugColorTheme {
    InstabugColorThemeLight,
    InstabugColorThemeDark
}
