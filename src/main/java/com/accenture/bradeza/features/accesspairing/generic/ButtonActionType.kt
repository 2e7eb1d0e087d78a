/*
 * Lists the actions that a pairing screen button can trigger.
 */
package com.accenture.bradeza.features.accesspairing.generic

enum class ButtonActionType {
    TO_START,
    CONTINUE,
    CALL,
    REFRESH,
    IS_READY,
    DISPLAY_CODE,
    ENTER_CODE,
    ERROR_DATA_UPLOAD,
    DONE,
    ADD_NUMBER;

}
