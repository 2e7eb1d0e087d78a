package com.accenture.myrenault.features.main

/**
 * The pages of the main screen, by the tag that FragmentFactory's makeFragment reads.
 */
enum class FragmentType(val tag: String) {
    MAP("map"),
    NEW_CAR("new-car"),
    CAR("car"),
    PROFILE("profile"),
    HELP("help")
}
