/*
 * Builds a signup or sign-in error message: a fixed popup title, a newline, then a wording entry
 * chosen by the error code.
 */
package unnamed

class SignupErrorMessages {

	companion object ErrorMessageFactory {

        /**
         * Every lookup goes through WordingUtils.getOrKey. For example, code 1040009 yields the
         * title text, a newline and the signup_error1040009 text. A null or unlisted code gets the
         * banner_title_500 text, unless it equals LoginController.NO_ANSWER.
         */
        fun errorMessage(wording: Map<String, String>, code: Int?): String {
            return WordingUtils.getOrKey(wording, "signup_account_create_error_popup_title") + "\n" +
                when (code) {
                    1040007 -> WordingUtils.getOrKey(wording, "signup_error1040007")
                    1040008 -> WordingUtils.getOrKey(wording, "signup_error1040008")
                    1040009 -> WordingUtils.getOrKey(wording, "signup_error1040009")
                    1040010 -> WordingUtils.getOrKey(wording, "signup_error1040010")
                    1040011 -> WordingUtils.getOrKey(wording, "signup_error1040011")
                    // 400003 shares the 1040012 text.
                    1040012, 400003
                    -> WordingUtils.getOrKey(wording, "signup_error1040012")

                    1040013 -> WordingUtils.getOrKey(wording, "signup_error1040013")
                    1040014 -> WordingUtils.getOrKey(wording, "signup_error1040014")
                    // This is the same code that GigyaLoginGenericError maps to
                    // GYGIA_INVALID_LOGIN.
                    403042
                    -> WordingUtils.getOrKey(wording, "signin_fail_credentials")

                    403120
                    -> WordingUtils.getOrKey(wording, "signin_fail_attempt")

                    LoginController.NO_ANSWER
                        -> WordingUtils.getOrKey(wording, "generic_nodata")

                    else -> WordingUtils.getOrKey(wording, "banner_title_500")
                }
        }
    }
}
