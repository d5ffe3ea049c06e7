package com.norlaro.dmreader.ui.utils;

import android.os.Looper;

/**
 * Crash guard: an uncaught exception goes to the handler instead of ending the app. When it
 * happened on the main thread, the main thread goes back to serving its message queue.
 */
public class Cockroach {

    private static ExceptionHandler sExceptionHandler;

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable e);
    }

    public static synchronized void install(ExceptionHandler exceptionHandler) {
        sExceptionHandler = exceptionHandler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                sExceptionHandler.handlerException(thread, e);
                if (thread == Looper.getMainLooper().getThread()) {
                    // The main loop ended with the exception; run it again on this thread.
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable t) {
                            sExceptionHandler.handlerException(thread, t);
                        }
                    }
                }
            }
        });
    }
}
