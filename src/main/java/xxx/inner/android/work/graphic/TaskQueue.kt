package xxx.inner.android.work.graphic

import java.util.concurrent.LinkedBlockingQueue

/** The publish queue: at most [capacity] tasks, first in first out; a task is refused when it is full. */
class TaskQueue(capacity: Int) {
    private val tasks = LinkedBlockingQueue<IssueTask>(capacity)

    fun add(task: IssueTask): Boolean = tasks.offer(task)

    fun peek(): IssueTask? = tasks.peek()

    fun poll(): IssueTask? = tasks.poll()

    fun isEmpty(): Boolean = tasks.isEmpty()
}
