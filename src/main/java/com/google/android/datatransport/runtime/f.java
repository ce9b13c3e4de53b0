/*
 * Wraps another Executor so each submitted task runs inside a guard: execute passes the delegate a
 * wrapper whose run catches any Exception thrown by the task and logs it, so the failure never
 * reaches the delegate's thread.
 */
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.runtime.logging.Logging;

import java.util.concurrent.Executor;

class f implements Executor
{
    private final Executor f;

    f(Executor executor) {
        this.f = executor;
    }

    @Override
    public void execute(Runnable runnable) {
        f.execute(new a(runnable));
    }

    // Logs failures of the wrapped runnable instead of letting them propagate.
    static class a implements Runnable {
        private final Runnable f;

        a(Runnable runnable) {
            this.f = runnable;
        }

        @Override
        public void run() {
            try {
                f.run();
            } catch (Exception ex) {
                Logging.e("Executor", "Background execution failure.", ex);
            }
        }
    }
}
