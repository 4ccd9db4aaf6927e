/*
 * Runs publishing tasks one at a time on a background thread. Callers enqueue tasks, which are
 * announced through LiveData. A worker loop runs the task at the head of the queue, removes it
 * once it reports success or failure, and keeps failed tasks in a list.
 */
package xxx.inner.android.work.graphic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import xxx.inner.android.work.graphic.IssueTask.State.FAILURE
import xxx.inner.android.work.graphic.IssueTask.State.QUEUING
import xxx.inner.android.work.graphic.IssueTask.State.SUCCESS
import kotlin.concurrent.thread

object GraphicPublisher {
    val failedTasks = mutableListOf<IssueTask>()

    val newIssueTask: LiveData<IssueTask> = MutableLiveData<IssueTask>()

    private val taskQueue = TaskQueue(5)

    private var runningThread: Thread? = null

    fun scheduleNewIssueTask(issueTask: IssueTask): Boolean {
        // The worker starts on the first schedule and is replaced if its thread was interrupted. A
        // task that is not QUEUING is recovered so the worker will run it again.
        if (runningThread == null || runningThread!!.isInterrupted) runningThread = newAndRunThread()
        if (issueTask.state.get() != QUEUING) issueTask.recover()
        val result = taskQueue.add(issueTask)
        if (result) {
            (newIssueTask as MutableLiveData<IssueTask>).value = issueTask
        }

        return result
    }

    fun isTaskQueueEmpty(): Boolean = taskQueue.isEmpty()

    private fun newAndRunThread(): Thread = thread(block = QueueRunner)

    private object QueueRunner : () -> Unit {
        override fun invoke() {
            processQueue()
        }

        // Runs queued tasks one by one until the thread is interrupted.
        private fun processQueue() {
            while (!Thread.currentThread().isInterrupted) {
                if (!isTaskQueueEmpty()) {
                    val m1 = taskQueue.peek()
                    // Any other state leaves the task at the head, so the loop keeps checking it
                    // and later tasks wait.
                    when (m1?.state?.get()) {
                        QUEUING -> {
                            m1.run()
                            Thread.sleep(1000L)
                        }
                        SUCCESS -> taskQueue.poll()
                        FAILURE -> taskQueue.poll()?.let { failedTasks.add(it) }
                        else -> {
                        }
                    }

                    continue
                }
            }
        }
    }
}
