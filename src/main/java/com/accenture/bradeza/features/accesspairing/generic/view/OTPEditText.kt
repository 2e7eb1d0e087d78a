package com.accenture.bradeza.features.accesspairing.generic.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.accenture.bradeza.R

class OTPEditText(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : EditText(context, attributeSet, defStyleAttr), View.OnClickListener {
    override fun onClick(v: View?) {
        showKeyboard()
    }

    private val bottomDrawable: Drawable
    private val greyDrawable: Drawable
    private val textPaint: Paint
    private val textHeight: Float
    private val pinNumber: Int
    private val numericInput: Boolean
    private val lockOnComplete: Boolean
    private var onOtpComplete: (() -> Unit)? = null
    private var startX: Float = 0f
    private val pinSpacing: Float
    private val textBaselineOffset: Float
    private var startY: Float = 0f

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)


    constructor(context: Context) : this(context, null, 0)

    // Make sure our view is focusable
    // Attach an onClickListener to show the keyboard
    // Initialise our custom drawables
    // Retrieve the styled attributes
    // Attach an OnFocusChangeListener to call the InputMethodManager
    // Attach a TextWatcher to detect when the OTP is complete
    // Use the numeric input type if required
    init {
        // Make sure our view is focusable
        isFocusable = true
        isFocusableInTouchMode = true
        // Attach an onClickListener to show the keyboard
        setOnClickListener(this)

        // Initialise our custom drawables
        bottomDrawable = resources.getDrawable(R.drawable.ivi_otp_bottom_drawable, null)
        bottomDrawable.setBounds(0, 0, bottomDrawable.intrinsicWidth, bottomDrawable.intrinsicHeight)
        greyDrawable = resources.getDrawable(R.drawable.ivi_otp_bottom_drawable_grey, null)
        greyDrawable.setBounds(0, 0, greyDrawable.intrinsicWidth, greyDrawable.intrinsicHeight)

        // Initialise some paint
        textPaint = Paint()
        textPaint.isAntiAlias = true
        // Colour, size and typeface are read once here; later changes to the view do not reach
        // this paint.
        textPaint.color = this.textColors.defaultColor
        textPaint.textSize = this.textSize
        textPaint.typeface = this.typeface

        // ascent is negative, so this is the full height from ascent to descent.
        textHeight = Math.abs(textPaint.ascent() - textPaint.descent())

        // Retrieve the styled attributes
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.OTPEditText, 0, 0)
        try {
            // Defaults are 20dp spacing, 6 slots, a 4sp baseline offset, numeric input and locking
            // on completion.
            pinSpacing = typedArray.getDimension(R.styleable.OTPEditText_otpSpacing,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics))
            pinNumber = typedArray.getInteger(R.styleable.OTPEditText_otpNumber, 6)
            textBaselineOffset = typedArray.getDimension(R.styleable.OTPEditText_textBaselineOffset,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4f, resources.displayMetrics))
            numericInput = typedArray.getBoolean(R.styleable.OTPEditText_numericInput, true)
            lockOnComplete = typedArray.getBoolean(R.styleable.OTPEditText_lockOnComplete, true)
        } finally {
            typedArray.recycle()
        }
        // Attach an OnFocusChangeListener to call the InputMethodManager
        onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(view: View?, isFocused: Boolean) {
                if (isFocused) {
                    showKeyboard()
                }
            }
        }
        // Attach a TextWatcher to detect when the OTP is complete
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                // This fires on every change once the length reaches pinNumber, so the callback
                // can run more than once unless lock stops further input.
                if (text.length >= pinNumber) {
                    if (lockOnComplete) {
                        lock()
                    }
                    onOtpComplete?.invoke()
                }
            }
        })
        // Use the numeric input type if required
        if (numericInput) {
            inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // EditText's own drawing is skipped and each character is painted into its slot instead.
        // Nothing is drawn until onSizeChanged has set both offsets.
        if (startX == 0f || startY == 0f || canvas == null)
            return
        canvas.save()
        canvas.translate(startX, textHeight + startY + paddingTop)
        for (i in 0 until pinNumber) {
            if (i < text.length) {
                // Characters beyond pinNumber are never drawn.
                val text = text[i].toString()
                // The character is centred in the slot width and lifted textBaselineOffset above
                // the underline, which is drawn at the slot's origin.
                canvas.drawText(text, (bottomDrawable.intrinsicWidth - textPaint.measureText(text)) / 2, -textBaselineOffset, textPaint)
                bottomDrawable.draw(canvas)
            } else {
                greyDrawable.draw(canvas)
            }
            // Both drawables are stepped by the filled drawable's width plus pinSpacing.
            canvas.translate(bottomDrawable.intrinsicWidth + pinSpacing, 0f)
        }
        canvas.restore()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Horizontal margin that centres the row of slots. Example: width 1000, no padding, 6
        // slots of 100 and spacing 60 give (1000 - 600 - 300) / 2 = 50.
        startX =
                width.toFloat() - paddingEnd - paddingStart - (pinNumber * bottomDrawable.intrinsicWidth) - ((pinNumber - 1) * pinSpacing)
                startX /= 2.0f
        // Vertical offset that centres the text height: height 200 and textHeight 40 give 80.
        startY = height - textHeight -
        paddingTop -
        paddingBottom -
        bottomDrawable.intrinsicHeight
        startY /= 2
    }

    // In this lambda, add the code you want to invoke when the OTP is complete
    fun setOnOTPCompleteListener(onOTPComplete: (() -> Unit)?) {
        // Registering a listener also re-enables input, undoing an earlier lock.
        this.isEnabled = true
        this.onOtpComplete = onOTPComplete
    }

    // Calling this method will prevent the OTP input from gaining focus and display the InputMethodManager
    fun lock() {
        // A disabled view takes no focus or typing, so the filled code stays fixed.
        this.isEnabled = false
        // Manually hide the keyboard when we lock the OTP input
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    // Calling this method will allow the user to gain focus and enter the OTP again
    fun unlock() {
        this.isEnabled = true
        // Manually request the focus again and show the keyboard
        requestFocus()
        showKeyboard()
    }

    private fun showKeyboard() {
        // Posted so the request runs after the current click or focus change finishes.
        this.post(object : Runnable {
            override fun run() {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this@OTPEditText, InputMethodManager.SHOW_IMPLICIT)
            }
        })
    }
}
