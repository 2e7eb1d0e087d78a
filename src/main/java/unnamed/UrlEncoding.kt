package unnamed

import android.net.Uri

/**
 * The address as UrlEncoder makes it safe to open (ContactItemFactory, DealerDetailsFragment).
 */
fun String.encode(): Uri = UrlEncoder.encode(this)
