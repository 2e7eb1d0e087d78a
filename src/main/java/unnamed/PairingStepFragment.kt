/*
 * Base fragment for one pairing step. It inflates the subclass layout, calls initView once the
 * view exists, and forwards button presses to the host activity. onAttach injects the fragment and
 * requires the host to implement ButtonClickListener, and onDetach drops that reference so it is
 * not held after detachment.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.AndroidSupportInjection

abstract class PairingStepFragment : BaseFragment() {

    /**
     * Created with no argument, it uses the looper of the thread that builds the fragment.
     */
    protected var handler = Handler()
    var listener: ButtonClickListener? = null

    abstract val stepValue: Int

    protected abstract fun getFragmentLayout(): Int
    protected abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getFragmentLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        if (context is ButtonClickListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
