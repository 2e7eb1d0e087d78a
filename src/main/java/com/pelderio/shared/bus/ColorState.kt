package com.pelderio.shared.bus

/**
 * Published on the buses when the screens' colour theme changes: electric cars' colours or not.
 */
data class ColorState(val isElectric: Boolean)
