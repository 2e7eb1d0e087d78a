/*
 * Holds three text fields with hints taken from the config's wording and text prefilled from the
 * fragment's arguments, and hands their current text out through PostalAddress. isFormValid and
 * the getters read the binding kept by onCreateView, so before the view exists they answer false
 * or null.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.accenture.bradeza.R
import com.accenture.bradeza.widget.binding.ValidationManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The address part of the profile edit form: address, postal code and city, filled from the
 * arguments "arg_address", "arg_postcode" and "arg_city" (empty without arguments).
 */
class PostcodeFragment : Fragment(), PostalAddress {

    /**
     * Set in onCreateView and not cleared in this class; null before the view exists.
     */
    private var binding: FragmentPostcodeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentPostcodeBinding = BindingInflater.inflate(inflater, R.layout.fragment_postcode, container)
        this.binding = binding
        // Without wording in the config the map is empty, so each hint is set to null and no hint
        // shows.
        val wording = wording()
        binding.addressLayout.hint = wording["profile_infos_fields_address"]
        binding.postcodeLayout.hint = wording["profile_infos_fields_postal_code"]
        binding.cityLayout.hint = wording["profile_infos_fields_city"]
        // A missing argument key gives null from getString, which setText shows as an empty field.
        arguments?.let {
            binding.addressText.setText(it.getString("arg_address"))
            binding.postcodeText.setText(it.getString("arg_postcode"))
            binding.cityText.setText(it.getString("arg_city"))
        }
        return binding.root
    }

    private fun wording(): Map<String, String> = ConfigManager.getInstance(requireContext()).wording ?: emptyMap()

    /**
     * Checks the three fields, showing each one's error on its layout: an empty field fails with
     * its "empty" wording, a filled one with the config's ADDRESS, ZIP or CITY rule.
     */
    fun isFormValid(): Boolean {
        val binding = binding ?: return false
        // All three checks run before they are combined, so every field shows its own error;
        // joining the calls with && would stop at the first failure and leave later fields
        // unmarked.
        val addressValid = check(binding.addressText, binding.addressLayout, ValidationManager.ADDRESS, "profile_infos_empty_address")
        val postcodeValid = check(binding.postcodeText, binding.postcodeLayout, ValidationManager.ZIP, "profile_infos_empty_postal_code")
        val cityValid = check(binding.cityText, binding.cityLayout, ValidationManager.CITY, "profile_infos_empty_city")
        return addressValid && postcodeValid && cityValid
    }

    private fun check(text: TextInputEditText, layout: TextInputLayout, rule: ValidationManager, emptyKey: String): Boolean {
        // A null Editable reads as an empty string and so counts as blank.
        val value = text.text?.toString().orEmpty()
        // Without a loaded konfig, a filled field passes and only the blank check applies.
        val konfig = KonfigStore.getInstance(requireContext()).konfig
        // Blank is checked first, so "   " in the postcode shows the empty-postcode wording, not
        // the ZIP rule's message; a passing value sets null, clearing an earlier error.
        layout.error = when {
            value.isBlank() -> WordingUtils.getOrKey(wording(), emptyKey)
            konfig != null && !rule.isValid(konfig, value) -> rule.getErrorMessage(requireContext())
            else -> null
        }
        // The result is read back from the error just set, so any message counts as a failure.
        return layout.error == null
    }

    /**
     * The getters give the raw text as typed, without the checks of isFormValid.
     */
    override fun getAddress(): String? = binding?.addressText?.text?.toString()

    override fun getCity(): String? = binding?.cityText?.text?.toString()

    override fun getPostcode(): String? = binding?.postcodeText?.text?.toString()
}
