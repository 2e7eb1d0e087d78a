/*
 * Holds one offer's fields for data binding. Each property is Bindable, and each setter stores the
 * value and then calls notifyPropertyChanged with its BR id, so bound views refresh. Setters do
 * not compare the new value with the old one, so views are notified on every assignment.
 */
package unnamed

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.accenture.myrenault.BR

class OfferItem : BaseObservable() {

    @get:Bindable
    var id: String? = null
        set(id) {
            field = id
            // Passing another field's BR id here would refresh the wrong bindings.
            notifyPropertyChanged(BR.id)
    }


    @get:Bindable
    var code: String? = null
        set(code) {
            field = code
            notifyPropertyChanged(BR.code)
        }

    /**
     * Unlike the other properties, type starts at 0 rather than null, though null may still be
     * assigned.
     */
    @get:Bindable
    var type: Int? = 0
        set(type) {
            field = type
            notifyPropertyChanged(BR.type)
        }

    @get:Bindable
    var label: String? = null
        set(label) {
            field = label
            notifyPropertyChanged(BR.label)
        }

    @get:Bindable
    var marketingDescription: String? = null
        set(marketingDescription) {
            field = marketingDescription
            notifyPropertyChanged(BR.marketingDescription)
        }

    @get:Bindable
    var eligibilityDescription: String? = null
        set(eligibilityDescription) {
            field = eligibilityDescription
            notifyPropertyChanged(BR.eligibilityDescription)
        }

    @get:Bindable
    var legalDescription: String? = null
        set(legalDescription) {
            field = legalDescription
            notifyPropertyChanged(BR.legalDescription)
        }

    /**
     * Dates are kept as plain strings; nothing here parses or validates them.
     */
    @get:Bindable
    var startDate: String? = null
        set(startDate) {
            field = startDate
            notifyPropertyChanged(BR.startDate)
        }

    @get:Bindable
    var endDate: String? = null
        set(endDate) {
            field = endDate
            notifyPropertyChanged(BR.endDate)
        }

    @get:Bindable
    var pictureGen: String? = null
        set(pictureGen) {
            field = pictureGen
            notifyPropertyChanged(BR.pictureGen)
        }

    @get:Bindable
    var pictureDetail: String? = null
        set(pictureDetail) {
            field = pictureDetail
            notifyPropertyChanged(BR.pictureDetail)
        }
}
