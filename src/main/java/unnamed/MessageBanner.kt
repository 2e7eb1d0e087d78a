/*
 * Describes a banner to show: its BannerType and a message. Each companion factory fixes the type.
 * The text-taking factories turn a null argument into an empty message, and the others leave the
 * message empty. No factory sets hasLongDuration, so it stays false.
 */
package unnamed

import com.accenture.bradeza.utils.BannerType

data class MessageBanner(val bannerType: BannerType, val message: CharSequence = "", private var hasLongDuration: Boolean = false) {
    companion object MessageBannerFactory {
        @JvmStatic
        fun error(errorMessage: CharSequence?): MessageBanner {
            return MessageBanner(bannerType = BannerType.ERROR, message = errorMessage ?: "")
        }

        @JvmStatic
        fun error500(errorKey: String? = null): MessageBanner {
            // The errorKey argument is stored as the message unchanged, and the message is empty
            // when the key is omitted or null.
            return MessageBanner(bannerType = BannerType.ERROR_500, message = errorKey ?: "")
        }

        @JvmStatic
        fun success(successMessage: String?): MessageBanner {
            return MessageBanner(bannerType = BannerType.SUCCESS, message = successMessage ?: "")
        }

        @JvmStatic
        fun info(infoMessage: String?): MessageBanner {
            return MessageBanner(bannerType = BannerType.INFO, message = infoMessage ?: "")
        }

        @JvmStatic
        fun warning(warningMessage: String?): MessageBanner {
            return MessageBanner(bannerType = BannerType.WARNING, message = warningMessage ?: "")
        }

        /**
         * This factory and the ones below carry only a type, so their message is always empty.
         */
        @JvmStatic
        fun oops(): MessageBanner {
            return MessageBanner(bannerType = BannerType.OOPS)
        }

        @JvmStatic
        fun noData(): MessageBanner {
            return MessageBanner(bannerType = BannerType.NO_DATA)
        }

        @JvmStatic
        fun noLocation(): MessageBanner {
            return MessageBanner(bannerType = BannerType.NO_LOCATION)
        }

        @JvmStatic
        fun airPlane(): MessageBanner {
            return MessageBanner(bannerType = BannerType.AIRPLANE)
        }
    }
}
