package kotlinx.coroutines.flow

import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * Sequentially exception-safe [Flow] implementation that checks emission context for exceptions transparency
 * and ensures exception safety of the [collect] function.
 */
@FlowPreview
public abstract class AbstractFlow<T> : Flow<T> {

    /**
     * Collects given flow into a [collector].
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // The collector is wrapped together with the caller's context, so emissions from a
        // different coroutine context are rejected.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectSafely(safeCollector)
        } finally {
            // Runs in finally so the intercepted continuation is released even when collection
            // throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Implementations emit only through the given collector, which is always the SafeCollector
     * built in collect.
     */
    public abstract suspend fun collectSafely(collector: FlowCollector<T>)
}
