/*
 * Saves and reads a per-car start time in preferences under the key "timer_" followed by the VIN;
 * a null time removes the entry instead of storing a value, and getTimer returns whatever the
 * store's getLong gives for that key.
 */
package unnamed

class TimerStore(var prefs: PreferenceStore) {

    fun storeTimer(vin: String, startTime: Long?) {
        val KEY = "timer_$vin"
        if(startTime != null) {
            prefs.setLong(KEY, startTime)
        }
        else {
            prefs.remove(KEY)
        }
    }

    fun getTimer(vin: String): Long {
        val KEY = "timer_$vin"
        return prefs.getLong(KEY)
    }
}
