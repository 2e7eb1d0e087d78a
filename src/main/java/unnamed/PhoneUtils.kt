/*
 * Helpers over a GPerson's phones, matching by phoneValue with HtmlTextUtils.equals.
 */
package unnamed

import com.pelderio.personrepo.models.GPerson
import com.pelderio.personrepo.models.GPhone

class PhoneUtils {
    companion object {
        @JvmStatic
        fun updatePhone(gPerson: GPerson?, phoneNumber: String, areaCode: String): GPerson? {
            // A null person skips every step and is returned as null.
            gPerson?.mobilePhone = phoneNumber

            // Every matching phone gets the area code, not only the first.
            gPerson?.phones?.orEmpty()?.forEach { mPhone ->
                if (HtmlTextUtils.equals(mPhone.phoneValue, phoneNumber)) {
                    mPhone.areaCode = areaCode
                }
            }

            return gPerson
        }

        @JvmStatic
        fun readPhone(gPerson: GPerson?, phoneNumber: String?): GPhone? {
            var returnVal: GPhone? = null
            // Returns the first match, or null when the person or list is null or nothing matches.
            for (mPhone in gPerson?.phones.orEmpty()) {
                if (HtmlTextUtils.equals(mPhone.phoneValue, phoneNumber)) {
                    returnVal = mPhone
                    break
                }
            }

            return returnVal
        }
    }
}
