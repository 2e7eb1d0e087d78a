/*
 * Helpers for fragment transactions and activity launches. The fragment helpers run a lambda that
 * builds a FragmentTransaction and then commit it. One variant switches to commitAllowingStateLoss
 * once the manager's state has been saved. The launch helpers build an explicit Intent for the
 * reified target class T, copy in Parcelable extras from pairs or a Bundle, and start the
 * activity. Some of them start it for a result keyed by requestCode.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * The lambda must return the transaction it configured, which add and replace do; commit() throws
 * if the manager's state is already saved.
 */
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) =
    beginTransaction().func().commit()

inline fun FragmentManager.inTransactionSafely(func: FragmentTransaction.() -> FragmentTransaction) {
    // After state is saved, committing with state loss avoids the exception, but the change can be
    // lost if the activity is recreated.
    if (!isStateSaved)
        inTransaction(func)
    else
        beginTransaction().func().commitAllowingStateLoss()
}

fun BaseActivity.addFragment(fragment: Fragment, frameId: Int){
    // add stacks the fragment over whatever is already in the container.
    supportFragmentManager.inTransaction { add(frameId, fragment) }
}

fun BaseActivity.replaceFragment(fragment: Fragment, frameId: Int){
    // replace removes existing fragments in the container before adding this one.
    supportFragmentManager.inTransaction { replace(frameId, fragment) }
}

/**
 * Meant for callbacks that may run after the activity has saved its state.
 */
fun BaseActivity.replaceFragmentSafely(fragment: Fragment, frameId: Int){
    supportFragmentManager.inTransactionSafely { replace(frameId, fragment) }
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View {
    // The parent supplies layout params, but because attachToRoot is false the caller must add the
    // view itself.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

inline fun <reified T : Activity> Activity.navigate(extraTag: String, parcelable: Parcelable?){
    val intent = Intent(this, T::class.java)
    // A null parcelable starts the activity with no extra.
    parcelable?.let {
        intent.putExtra(extraTag, it)
    }
    startActivity(intent)
}

inline fun <reified T : Activity> Activity.navigateForResult(requestCode: Int, bundle: Bundle?, vararg params : Pair<String, Parcelable>){
    val intent = Intent(this, T::class.java)
    params.forEach { (extraTag, parcelable) ->
        intent.putExtra(extraTag, parcelable)
    }

    // The bundle is merged after the pairs, so a bundle key equal to a pair's tag overwrites that
    // pair's value.
    bundle?.let {
        intent.putExtras(it)
    }
    startActivityForResult(intent, requestCode)
}

inline fun <reified T : Activity> Fragment.navigateForResult(requestCode: Int, bundle: Bundle?, vararg params : Pair<String, Parcelable>){
    val intent = Intent(context, T::class.java)
    params.forEach { (extraTag, parcelable) ->
        intent.putExtra(extraTag, parcelable)
    }

    bundle?.let {
        intent.putExtras(it)
    }
    startActivityForResult(intent, requestCode)
}

/**
 * Same as the bundle overload, with extras taken only from the pairs.
 */
inline fun <reified T : Activity> Activity.navigateForResult(requestCode: Int, vararg params : Pair<String, Parcelable>){
    val intent = Intent(this, T::class.java)
    params.forEach { (extraTag, parcelable) ->
        intent.putExtra(extraTag, parcelable)
    }
    startActivityForResult(intent, requestCode)
}

inline fun <reified T : Activity> Fragment.navigateForResult(requestCode: Int, vararg params : Pair<String, Parcelable>){
    val intent = Intent(context, T::class.java)
    params.forEach { (extraTag, parcelable) ->
        intent.putExtra(extraTag, parcelable)
    }
    startActivityForResult(intent, requestCode)
}

/**
 * Starts T with no extras.
 */
inline fun <reified T : Activity> Activity.startActivity(){
    val intent = Intent(this, T::class.java)
    startActivity(intent)
}
