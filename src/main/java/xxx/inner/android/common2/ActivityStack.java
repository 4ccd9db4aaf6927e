/*
 * Keeps one process-wide stack of AppCompatActivity instances, which callers push and remove
 * themselves, and looks one up by its exact runtime class.
 */
package xxx.inner.android.common2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Stack;

public class ActivityStack {

    private static ActivityStack mInstance;

    /**
     * Creates the single instance on first call, locking on the class so that two threads cannot
     * both build it.
     */
    public static ActivityStack getInstance() {
        if (mInstance == null) {
            synchronized (ActivityStack.class) {
                if (mInstance == null) {
                    mInstance = new ActivityStack();
                }
            }
        }
        return mInstance;
    }

    private ActivityStack() {

    }

    public Stack<AppCompatActivity> activities = new Stack<>();

    public void push(AppCompatActivity activity) {
        activities.add(activity);
    }

    public void remove(AppCompatActivity activity) {
        // Removing null, or an activity that is not in the stack, does nothing.
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public AppCompatActivity findActivity(Class<?> cls) {
        if (activities != null) {
            for (AppCompatActivity a : activities) {
                // Matches the exact class only, so a subclass of cls is not found; the earliest
                // pushed match wins.
                if (a.getClass().equals(cls)) {
                    return a;
                }
            }
        }
        return null;
    }

}
