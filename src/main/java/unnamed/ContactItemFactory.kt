/*
 * Turns a configured contact channel into a list entry with a click action, or returns null when
 * its type is not phone, mail, url or website. Each action does nothing when the context is null.
 * Otherwise it logs an analytics event and then opens the dialer, the mail composer or a web view
 * with the channel value.
 */
package unnamed

import android.content.Context
import com.bradeza.configurator.central.model.configuration.ChannelsItem

object ContactItemFactory {

    @JvmStatic
    fun makeItemContact(channelsItem: ChannelsItem, tradMap: Map<String, String>, context: Context?): ItemContact? {
        return when (channelsItem.type) {
            "phone" -> ItemContact(tradMap["help_contact_subtitle"], tradMap["car_maintenance_phone"]) {
                context?.apply {
                    AnalyticsTracker.trackEvent(this, "Contact Acme", "Phone call")
                    IntentHelper.dialPhone(this, channelsItem.value)
                }
            }
            "mail" -> ItemContact(tradMap["help_mail_subtitle"], tradMap["help_write_mail"]) {
                context?.apply {
                    AnalyticsTracker.trackEvent(this, "Contact Acme", "Write us now")
                    IntentHelper.sendEmail(context, channelsItem.value, tradMap["help_renault_mail_subject"])
                }
            }
            "url", "website" -> ItemContact(tradMap["help_website_subtitle"], tradMap["help_goto_website"]) {
                context?.apply {
                    AnalyticsTracker.trackEvent(this, "Contact Acme", "Go to website")
                    // The channel value is passed through encode before the web view opens it.
                    IntentHelper.openWebView(context, "", channelsItem.value.encode().toString())
                }
            }
            else -> null
        }
    }

}
