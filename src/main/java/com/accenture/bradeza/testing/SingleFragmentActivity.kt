/*
 * Hosts a single fragment for UI tests inside a full-size frame that the activity builds in code.
 * onCreate injects the activity, then sets the frame as the content view. setFragment adds into
 * that frame by id, and replaceFragment swaps the window's content root. Fragments get their
 * injector from the injected dispatching injector.
 */
package com.accenture.bradeza.testing

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.accenture.bradeza.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import unnamed.ActivityUtils
import unnamed.BaseActivity

/**
 * Activity to use for UI tests, contains only one fragment.
 */
class SingleFragmentActivity : BaseActivity(), HasSupportFragmentInjector {

    @set:Inject
    var fragmentInjector: DispatchingAndroidInjector<Fragment>? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so fragmentInjector is set before any fragment
        // restored there asks for it.
        ActivityUtils.inject(this)
        super.onCreate(savedInstanceState)
        val frame = FrameLayout(this)
        frame.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Giving the frame the container id lets setFragment add fragments into it.
        frame.id = R.id.container
        setContentView(frame)
    }

    fun setFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment, "TEST")
                .commit()
    }

    fun replaceFragment(fragment: Fragment) {
        // This targets the window's content root rather than the container frame, so it replaces
        // the frame itself.
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, "TEST")
                .commit()
    }

    /**
     * Returns null until injection in onCreate has run.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment>? = fragmentInjector
}
