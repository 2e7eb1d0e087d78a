/*
 * Makes HvacTimerInfo another name for HvacTimer; both are the same type.
 */
package unnamed

typealias HvacTimerInfo = HvacTimer
