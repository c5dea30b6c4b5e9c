package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object AsyncHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null
    /**
     * Null if building the async main-looper handler throws, so callers must check it before use.
     */
    val mainHandler: MainHandler? = runCatching { MainHandler(createAsync(Looper.getMainLooper())) }.getOrNull()

    // Creates an asynchronous Handler: Handler.createAsync on API 28+, otherwise the hidden
    // (Looper, Callback, Boolean) constructor, falling back to a plain Handler if that is missing.
    fun createAsync(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        } else {
            val def = try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            } catch (e: NoSuchMethodException) {
                // Returns from createAsync itself with an ordinary synchronous Handler.
                return Handler(looper)
            }
            // No callback; true marks the handler asynchronous.
            def.newInstance(looper, null, true)
        }
    }
}
