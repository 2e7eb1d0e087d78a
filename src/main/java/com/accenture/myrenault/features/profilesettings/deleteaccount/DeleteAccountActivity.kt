/*
 * Lets the signed-in user delete their account. onCreate fills the texts from the wording map,
 * attaches two observers to the deletion view model and asks it for the reasons. The reasons
 * result fills the spinner, and the current pick is kept in selectedReason. Confirming sends the
 * typed password with the stored uid and token, but only once a reason is picked. The delete
 * result either restarts on the sign-in screen or shows an error line.
 */
package com.accenture.myrenault.features.profilesettings.deleteaccount

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.bradeza.features.unloggedhome.LoginActivity
import com.accenture.myrenault.R
import com.pelderio.shared.facades.Status
import unnamed.AccountDeletionViewModel
import unnamed.ActivityUtils
import unnamed.AppPreferences
import unnamed.BaseActivity
import unnamed.DeletionReasonList
import unnamed.SelectedReason
import unnamed.ToolbarHelper
import javax.inject.Inject

/**
 * Closes the signed-in account: the person picks a reason among the cancellation reasons, confirms
 * with the password, and once the account is deleted and the stored data cleared the welcome
 * screen opens, signed out.
 */
class DeleteAccountActivity : BaseActivity() {

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AccountDeletionViewModel

    /**
     * Null until the spinner points at a real reason; the prompt entry and an empty selection both
     * reset it to null.
     */
    var selectedReason: SelectedReason? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.setupActivity(this)
        // Like the car deletion screen, nothing of this screen shows in screenshots or recents.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)
        ToolbarHelper.setStandardToolbar(this, findViewById<Toolbar>(R.id.toolbar), wording["settings_delete_account"] ?: "")
        findViewById<TextView>(R.id.delete_account_ask_reason).text = wording["account_suppression_ask_reason"] ?: ""
        findViewById<EditText>(R.id.delete_account_password).hint = wording["account_suppression_password"] ?: ""
        findViewById<TextView>(R.id.delete_account_cancel).apply {
            text = wording["account_suppression_cancel"] ?: ""
            setOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.delete_account_confirm).apply {
            text = wording["account_suppression_valid"] ?: ""
            setOnClickListener { deleteAccount() }
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountDeletionViewModel::class.java)
        // Only a SUCCESS result fills the spinner; on loading or failure no reason can be picked,
        // so confirming does nothing.
        viewModel.getReasonResult.observe(this, Observer { resource ->
            if (resource?.status == Status.SUCCESS) setReasons(resource.data)
        })
        viewModel.deleteResult.observe(this, Observer { resource ->
            when (resource?.status) {
                Status.SUCCESS -> restartSignedOut()
                Status.ERROR -> findViewById<TextView>(R.id.delete_account_error).apply {
                    // The wording text wins; the result's own message is shown only when that key
                    // is missing.
                    text = wording["account_suppression_error"] ?: resource.message
                    visibility = View.VISIBLE
                }
                else -> {}
            }
        })
        // Runs after both observers are registered, so the reasons answer lands in setReasons.
        viewModel.getDeletionReasons()
    }

    /** The reasons by displayPriority, after a prompt at position 0. */
    private fun setReasons(reasons: DeletionReasonList?) {
        // A null list or null values give an empty list, and the spinner then holds only the
        // prompt.
        val sorted = reasons?.values.orEmpty().sortedBy { it.displayPriority }
        val labels = mutableListOf(wording["account_suppression_select_reason"] ?: "")
        labels += sorted.map { it.displayValue }
        val adapter = ArrayAdapter(this, R.layout.spinner_cancel_reasons, labels)
        adapter.setDropDownViewResource(R.layout.spinner_cancel_reasons_list)
        findViewById<Spinner>(R.id.delete_account_select_reason).apply {
            this.adapter = adapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Labels are shifted by the prompt: position 0 maps to index -1, which
                    // getOrNull turns into null, and position 2 picks sorted[1], the second reason
                    // by priority.
                    selectedReason = sorted.getOrNull(position - 1)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    selectedReason = null
                }
            }
        }
    }

    /** Nothing is sent until a reason is picked. */
    private fun deleteAccount() {
        if (selectedReason == null) {
            return
        }
        // The password goes as typed, even when empty; a missing uid or token in the stored
        // preferences is sent as an empty string.
        viewModel.deleteAccount(
            findViewById<EditText>(R.id.delete_account_password).text.toString(),
            prefs.getString("GIGYA_UID") ?: "",
            prefs.getString("com.accenture.renault.WIRED_ACCESS_TOKEN") ?: ""
        )
    }

    /** The stored session is gone: the welcome screen, with its "account deleted" ribbon. */
    private fun restartSignedOut() {
        // NEW_TASK with CLEAR_TASK drops every activity of the current task, so back cannot return
        // to screens of the deleted account.
        startActivity(Intent(this, LoginActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(LoginActivity.ACCOUNT_SUPPRESSION_SUCCESS_RIBBON_INTENT_KEY, true))
        finish()
    }
}
