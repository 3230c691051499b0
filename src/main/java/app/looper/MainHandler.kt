/*
 * Creates a main-thread dispatcher on an asynchronous Handler, whose messages are not held back by
 * sync barriers, and provides the factory for such handlers.
 */
package app.looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandler {

    /**
     * If creating the handler throws, dispatcher becomes null instead of failing the object's
     * initialization.
     */
    private val dispatcher: MainDispatcher? = run {
        runCatching { HandlerDispatcher(createAsyncHandler(Looper.getMainLooper())) }.getOrNull()
    }

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // API >= 28 has createAsync on Handler itself.
        if (Build.VERSION.SDK_INT >= 28) {
            val createAsyncMethod = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return createAsyncMethod.invoke(null, looper) as Handler
        }

        // Before API 28, the hidden (Looper, Callback, boolean) constructor is found by
        // reflection; passing true makes the handler asynchronous.
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor from public API.
            return Handler(looper)
        }

        return constructor.newInstance(looper, null, true)
    }
}
