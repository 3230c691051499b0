package app.melnebex

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import y1.v_2

@JvmField
internal val NO_THREAD_ELEMENTS = v_2("NO_THREAD_ELEMENTS", 5)

/**
 * Restores state of thread-locals in the coroutine context.
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // The sentinel is only returned when the context holds no thread context elements, so there is
    // nothing to restore.
    if (oldState === NO_THREAD_ELEMENTS) return // very fast path
    @Suppress("UNCHECKED_CAST")
    if (oldState is ThreadState) {
        // Restore in reverse order of the update
        for (i in oldState.elements.size - 1 downTo 0) {
            // Each slot pairs an element with the value its own update returned, so elements and
            // values must keep the same indices.
            oldState.elements[i]!!.r(oldState.values[i])
        }
    } else {
        // A bare old state comes from the single-element case, so the first thread context element
        // found is the one that produced it.
        val threadState = context.fold<ThreadContextElement<*>?>(null) { result, element ->
            result ?: element as? ThreadContextElement<*>
        } as ThreadContextElement<Any?>
        threadState.r(oldState)
    }
}

/**
 * Updates state of thread-locals in the coroutine context.
 */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    @Suppress("NAME_SHADOWING")
    var oldState = oldState
    // Yields the single element itself, or the number of elements when there are several
    if (oldState == null) oldState = context.fold<Any>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            // The count runs 0, then the first element itself, then 2, 3 and so on: a second
            // element finds a non-Int, counts it as 1 and adds one.
            val inCount = count as? Int ?: 1
            if (inCount == 0) element else inCount + 1
        } else count
    }
    if (oldState == 0) return NO_THREAD_ELEMENTS
    if (oldState is Int) {
        val size = oldState as Int
        // Values are stored in fold order, which the restore walks backwards.
        return context.fold(ThreadState(context, size)) { state, element ->
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST")
                val oldValue = (element as ThreadContextElement<Any?>).updateThreadContext(state.context)
                val index = state.index
                state.values[index] = oldValue
                state.index = index + 1
                state.elements[index] = element
            }
            state
        }
    }
    @Suppress("UNCHECKED_CAST")
    return (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
}
