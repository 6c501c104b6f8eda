/*
 * Replaces App in tests; onCreate stops the global Koin context before App.onCreate starts it
 * again.
 */
package net.beltatec;

import org.koin.core.context.GlobalContext;

/**
 * The app's Application under Robolectric, which makes one per test in the same JVM: Koin, started
 * by App, is stopped first so that each test starts it anew.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        GlobalContext.INSTANCE.stop();
        super.onCreate();
    }
}
