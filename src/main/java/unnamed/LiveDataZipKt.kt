/*
 * Combines and transforms LiveData. zipLiveData emits a pair once both sources have delivered a
 * non-null value, and again on each later change of either. zipListLiveData emits on every change
 * and treats a missing list as empty. map and switchMap wrap Kotlin lambdas with FunctionApplier
 * for Transformations.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations

fun <A, B> zipLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
    return MediatorLiveData<Pair<A, B>>().also { result ->
        var lastA: A? = null
        var lastB: B? = null

        fun update() {
            // The captured vars are copied to locals so the null checks smart-cast them.
            val localLastA = lastA
            val localLastB = lastB
            // If a emits 1 while b has emitted nothing, nothing is sent; when b then emits "x",
            // the result is (1, "x"). A later null from either source blocks emission.
            if (localLastA != null && localLastB != null)
                result.value = Pair(localLastA, localLastB)
        }

        result.addSource(a) {
            lastA = it
            update()
        }
        result.addSource(b) {
            lastB = it
            update()
        }
    }
}

fun <A, B> zipListLiveData(a: LiveData<List<A>>, b: LiveData<List<B>>): LiveData<Pair<List<A>, List<B>>> {
    return MediatorLiveData<Pair<List<A>, List<B>>>().also { result ->
        var lastA: List<A> = emptyList()
        var lastB: List<B> = emptyList()

        fun update() {
            val localLastA = lastA
            val localLastB = lastB
            // This emits at once, even if the other source has not delivered, pairing the new list
            // with an empty one.
            result.value = Pair(localLastA, localLastB)
        }

        result.addSource(a) {
            lastA = it ?: emptyList()
            update()
        }
        result.addSource(b) {
            lastB = it ?: emptyList()
            update()
        }
    }
}

infix fun <A, B> LiveData<A>.zip(data: LiveData<B>) = zipLiveData(this, data)

infix fun <A, B> LiveData<List<A>>.zipList(data: LiveData<List<B>>) = zipListLiveData(this, data)

infix fun <A, B> LiveData<A>.map(function: (A) -> B): LiveData<B> {
    return Transformations.map(this, FunctionApplier(function))
}

infix fun <A, B> LiveData<A>.switchMap(function: (A) -> LiveData<B>): LiveData<B> {
    return Transformations.switchMap(this, FunctionApplier(function))
}
