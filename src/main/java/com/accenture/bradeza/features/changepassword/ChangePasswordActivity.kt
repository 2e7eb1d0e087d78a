/*
 * Lets the user change their password: three fields are validated on every keystroke, and a button
 * sends the current and new password to ChangePasswordViewModel. Each field's text stream maps to
 * a flag and sets TextInputLayout errors. combineLatest then enables the button only while all
 * three layouts show no error, so the layout error texts act as the shared validation state. The
 * view model's LiveData answers the request: success returns RESULT_OK to the caller and failure
 * posts an error event. Between onResume and onStop, a bus subscription keeps the button's
 * isElectric in step with ColorState.
 */
package com.accenture.bradeza.features.changepassword

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.accenture.bradeza.activities.AbstractTopImageActivity
import com.accenture.bradeza.activities.common.lifecycleobservers.SnackbarListener
import com.accenture.bradeza.ui.MyrRoundedButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.shared.bus.ColorState
import com.pelderio.shared.facades.Status
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ChangePasswordViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import unnamed.ErrorEvents
import io.reactivex.functions.Function3
import io.reactivex.Observable
import androidx.lifecycle.Observer
import unnamed.RxBus
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.schedulers.Schedulers
import unnamed.FragmentLayoutBinder
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import unnamed.screenView
import com.accenture.bradeza.R

class ChangePasswordActivity : AbstractTopImageActivity() {

    /**
     * Obtained in onCreate from the injected factory before the layout is set;
     * observeChangePassword and the button listener both rely on it being assigned first.
     */
    private lateinit var viewModel: ChangePasswordViewModel

    companion object {
    }

    @Inject
    lateinit var ultimateHelper: FragmentLayoutBinder

    /**
     * Supplies the password regex, read again on every change to the new-password field.
     */
    @Inject
    lateinit var konfig: Konfig

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * onCreate reads this map, so it must be initialised before then, or the lateinit read throws.
     * Validity is tracked through layout error texts, so each error key used below needs a
     * non-null value: a missing key yields a null error, which the combiner treats as valid.
     */
    lateinit var wording: Map<String, String>

    /**
     * Holds only the bus subscription. It is cleared rather than disposed, so it can take a new
     * subscription on the next onResume.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Lives as long as the activity and is disposed only in onDestroy, because the validation
     * streams are built once in onCreate.
     */
    private val validationDisposable: CompositeDisposable = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before anything below reads konfig,
        // viewModelFactory or wording.
        AndroidInjection.inject(this)
        // Keep the password screen out of screenshots and the recent apps preview
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)

        super.onCreate(savedInstanceState)
        lifecycle.addObserver(SnackbarListener(this))

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChangePasswordViewModel::class.java)
        setContentView(R.layout.activity_change_password)

        (findViewById<View>(R.id.input_layout_current_password) as TextInputLayout).hint = wording.get("password_update_current_pwd")
        (findViewById<View>(R.id.input_layout_new_password) as TextInputLayout).hint = wording.get("password_update_new_pwd")
        (findViewById<View>(R.id.input_layout_new_password_confirmation) as TextInputLayout).hint = wording.get("password_update_new_pwd_confirmation")
        (findViewById<View>(R.id.btn_yellow) as MyrRoundedButton).text = wording.get("password_update_button_validation")
        title = wording.get("password_update_title")
        setActionButton(Action.BACK)
        setActionButton(Action.CLOSE)
        // On SDK levels below Lollipop, the toolbar button gets an explicit listener that routes
        // to onBackPressed.
        val toolbarButton = findViewById<View>(R.id.toolbar_navigationupclose) as AppCompatImageButton
        toolbarButton.setImageResource(R.drawable.ic_chevron_left_grey_24dp)
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            toolbarButton.setOnClickListener { onBackPressed() }
        }
        (findViewById<View>(R.id.toolbar_title) as TextView).setTextColor(Color.BLACK)

        // Runs before the click listener is attached, so the button starts disabled.
        setupFormValidation()
        observeChangePassword()


        findViewById<MyrRoundedButton>(R.id.btn_yellow).setOnClickListener {
            // Only the current and new passwords are sent; the confirmation field is checked on
            // the client side only.
            viewModel.updatePassword((findViewById<View>(R.id.input_current_password) as TextInputEditText).text.toString(),
                    (findViewById<View>(R.id.input_new_password) as TextInputEditText).text.toString())
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        compositeDisposable.clear()
        // Any earlier subscription is cleared, then one is added on every resume; onStop also
        // clears it. The button's isElectric then follows the latest ColorState from the bus.
        compositeDisposable.add(RxBus.listen(ColorState::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ColorState>() {
                    override fun onNext(colorState: ColorState) {
                        findViewById<MyrRoundedButton>(R.id.btn_yellow).isElectric = colorState.isElectric
                    }
                    // Errors are swallowed. After onError this observer receives nothing more
                    // until the next onResume subscribes again.
                    override fun onComplete() {  }
                    override fun onError(e: Throwable) {  }
                })
        )
    }

    override fun onStart() {
        super.onStart()
        // Called on every onStart, so each return to this screen reports the view again.
        screenView(this, "Modify Password", "My Profile")
    }

    private fun setupFormValidation() {
        findViewById<MyrRoundedButton>(R.id.btn_yellow).isEnabled = false

        val currentPassword = findViewById<TextInputEditText>(R.id.input_current_password)
        // skipInitialValue drops the text present at subscription, so an untouched field never
        // emits.
        val currentPasswordValid = RxTextView.textChanges(currentPassword).skipInitialValue()
                .map {
                    val valid = !TextUtils.isEmpty(it.toString())
                    val newPassword = (findViewById<View>(R.id.input_new_password) as TextInputEditText).text
                    if (valid) {
                        (findViewById<View>(R.id.input_layout_current_password) as TextInputLayout).error = null
                        // Example: current "abc" and new "abc" puts the equals-old error on the
                        // new-password layout and returns false.
                        if (it.toString() == newPassword.toString()) {
                            (findViewById<View>(R.id.input_layout_new_password) as TextInputLayout).error = wording["password_update_newpass_egal_oldpass"]
                            false
                        } else {
                            val newPasswordLayout = findViewById<View>(R.id.input_layout_new_password) as TextInputLayout
                            // Only the equals-old message is removed here, so a regex or
                            // confirmation error set by the new-password mapper stays in place.
                            if (newPasswordLayout.error?.toString() == wording["password_update_newpass_egal_oldpass"]) {
                                newPasswordLayout.error = null
                            }
                            valid
                        }
                    } else {
                        (findViewById<View>(R.id.input_layout_current_password) as TextInputLayout).error = wording["password_update_current_empty"]
                        valid
                    }
                }

        val newPassword = findViewById<TextInputEditText>(R.id.input_new_password)
        val newPasswordValid = RxTextView.textChanges(newPassword).skipInitialValue()
                .map {
                    // Regex.matches needs the whole input to match, not a substring.
                    var valid = (konfig.regex?.password ?: "").toRegex().matches(it)
                    (findViewById<View>(R.id.input_layout_new_password) as TextInputLayout).error = if (valid) null else wording["password_update_new_invalid"]
                    val oldPassword = (findViewById<View>(R.id.input_current_password) as TextInputEditText).text
                    // This check runs only after the regex passes and replaces the null error with
                    // the equals-old message.
                    if (valid && it.toString() == oldPassword.toString()) {
                        (findViewById<View>(R.id.input_layout_new_password) as TextInputLayout).error = wording["password_update_newpass_egal_oldpass"]
                        valid = false
                    }
                    val new_password_confirmation = (findViewById<View>(R.id.input_new_password_confirmation) as TextInputEditText).text
                    // When the new password is invalid, the confirmation layout's error is left as
                    // it was; it is neither set nor cleared here.
                    if (valid) {
                        if (new_password_confirmation.toString() != it.toString()) {
                            (findViewById<View>(R.id.input_layout_new_password_confirmation) as TextInputLayout).error = wording["password_update_new_confirm_not_same"]
                            valid = false
                        } else {
                            (findViewById<View>(R.id.input_layout_new_password_confirmation) as TextInputLayout).error = null
                        }
                    }
                    valid
                }

        val newPasswordConfirmation = findViewById<TextInputEditText>(R.id.input_new_password_confirmation)
        val confirmationValid = RxTextView.textChanges(newPasswordConfirmation).skipInitialValue()
                .map {
                    // An empty confirmation is invalid even when the new password is also empty.
                    val valid = if (!TextUtils.isEmpty(it))
                        it.toString() == (findViewById<View>(R.id.input_new_password) as TextInputEditText).text.toString()
                    else
                        false
                    (findViewById<View>(R.id.input_layout_new_password_confirmation) as TextInputLayout).error = if (valid) null else wording["password_update_new_confirm_not_same"]
                    valid
                }


        // combineLatest emits nothing until each of the three fields has emitted once, and
        // skipInitialValue drops the starting text, so the button stays disabled until the user
        // has edited all three fields. The result is read from the three layouts' error state
        // rather than from the flags, so an error one mapper sets on another field's layout also
        // blocks the form. distinctUntilChanged stops the button from being re-enabled on every
        // keystroke.
        validationDisposable.add(Observable.combineLatest(currentPasswordValid, newPasswordValid, confirmationValid, Function3 { _: Boolean, _: Boolean, _: Boolean ->
            val isFormValid = (findViewById<View>(R.id.input_layout_current_password) as TextInputLayout).error == null &&
                    (findViewById<View>(R.id.input_layout_new_password) as TextInputLayout).error == null &&
                    (findViewById<View>(R.id.input_layout_new_password_confirmation) as TextInputLayout).error == null
            // The three emitted flags are ignored; only the layouts' current error state decides.
            return@Function3 isFormValid
        }).distinctUntilChanged()
                .subscribe {
                    // RxBinding emits on the main thread, so the button can be updated here
                    // without observeOn.
                    val isValid: Boolean = it
                    (findViewById<View>(R.id.btn_yellow) as MyrRoundedButton).isEnabled = isValid
                }
        )
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the subscription added in onResume, so the bus is not listened to while the
        // activity is stopped.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        // Disposing ends the text-change subscriptions, so they stop updating views that are being
        // destroyed.
        validationDisposable.dispose()
        super.onDestroy()
    }

    private fun observeChangePassword() {
        // Observed with the activity as lifecycle owner, so updates arrive only while it is at
        // least started. A null resource falls through to the else branch.
        viewModel.updatePasswordLiveData.observe(this, Observer { resource ->
            when (resource?.status) {
                Status.SUCCESS -> {
                    // The caller receives RESULT_OK only on this path; the other ways of finishing
                    // keep the default RESULT_CANCELED.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                Status.ERROR -> {
                    // Every ERROR status shows the current-password-invalid wording, whatever the
                    // underlying cause.
                    EventBus.getDefault().post(ErrorEvents.error(wording["password_update_current_invalid"]))
                }
                else -> {}
            }
        })

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home button finishes without setting a result.
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

}
