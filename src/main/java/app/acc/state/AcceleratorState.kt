package app.acc.state

import com.nn.accelerator.overseas.ui.other.hook.AcceleratorStateHook
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app-wide state of the accelerator: a flag or value a key (set by postEvent, cleared by remove), listeners that a
 * posted key runs, and named hooks.
 */
class AcceleratorState private constructor() {

    private val states = ConcurrentHashMap<String, Any>()
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<() -> Unit>>()
    private val hooks = ConcurrentHashMap<String, AcceleratorStateHook>()

    /** Runs [listener] each time the accelerator is asked to stop. */
    fun addStopListener(listener: () -> Unit) {
        listeners.getOrPut(SHOULD_STOP_ACCELERATOR) { CopyOnWriteArrayList() }.add(listener)
    }

    fun postEvent(key: String, value: Any = true) {
        states[key] = value
        listeners[key]?.forEach { it() }
    }

    fun getState(key: String): Any? = states[key]

    fun remove(key: String) {
        states.remove(key)
    }

    fun addHook(hook: AcceleratorStateHook) {
        hooks[hook.name] = hook
    }

    fun removeHook(name: String) {
        hooks.remove(name)
    }

    fun triggerHook(name: String) {
        hooks[name]?.onTrigger()
    }

    companion object {
        const val SHOULD_STOP_ACCELERATOR = "should_stop_accelerator"

        private val holder by lazy { AcceleratorState() }

        @JvmStatic
        fun getInstance() = holder
    }
}
