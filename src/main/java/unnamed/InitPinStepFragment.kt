package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.AndroidSupportInjection

/**
 * A step of the remote-services PIN creation in InitPinActivity: its layout, its place in the
 * step indicator, and its views set up once created. The entered PIN goes from step to step in
 * the arguments under [PIN_CODE_ARG].
 */
abstract class InitPinStepFragment : BaseFragment() {

    abstract val stepValue: Int

    protected abstract fun getFragmentLayout(): Int
    protected abstract fun initView()

    override fun onAttach(context: Context) {
        // Injected before the base attach, so the fields are set for onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getFragmentLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val PIN_CODE_ARG = "pin_code_arg"

        /** A PIN is four digits. */
        val PIN_FORMAT = Regex("\\d{4}")
    }
}
