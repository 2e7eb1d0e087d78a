package com.accenture.bradeza.utils

/**
 * The kinds of banner a MessageBanner asks the screen to show: a text in the colours of its kind
 * (ERROR, ERROR_500, SUCCESS, INFO, WARNING) or a fixed wording (OOPS, NO_DATA, NO_LOCATION,
 * AIRPLANE).
 */
enum class BannerType {
    ERROR,
    ERROR_500,
    SUCCESS,
    INFO,
    WARNING,
    OOPS,
    NO_DATA,
    NO_LOCATION,
    AIRPLANE
}
