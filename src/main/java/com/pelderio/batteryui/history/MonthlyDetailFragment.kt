package com.pelderio.batteryui.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelderio.batteryui.R
import dagger.android.support.AndroidSupportInjection

class MonthlyDetailFragment : Fragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With attachToRoot false, the fragment manager adds the view to container.
        return inflater.inflate(R.layout.fragment_monthly_detail, container, false)
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach supplies dependencies before later callbacks.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
