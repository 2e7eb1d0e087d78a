/*
 * Receives the picked hour and minute, a cancel, or an info-button tap from a time dialog.
 */
package unnamed

interface TimePickerDialogCallback{
    fun onSuccess(hour:Int,minute:Int)
    fun onCancel()
    fun onInfo()
}
