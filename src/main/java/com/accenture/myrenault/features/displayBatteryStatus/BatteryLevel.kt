package com.accenture.myrenault.features.displayBatteryStatus

/**
 * Battery level thresholds (in percent) between the steps of the battery gauge's colours and icons.
 */
enum class BatteryLevel(val value: Int) {
    MAX_STEP_1(20),
    MAX_STEP_2(40),
    MAX_STEP_3(60),
    MAX_STEP_4(80)
}
