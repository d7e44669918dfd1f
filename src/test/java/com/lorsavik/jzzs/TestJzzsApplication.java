package com.lorsavik.jzzs;

/**
 * The app under Robolectric, which takes Test + the manifest's application class in its place
 * when there is one. Retrofit hands replies to the main thread only on Dalvik, which it tells by
 * the VM's name once per sandbox; Robolectric runs on a JVM, so Retrofit is shown Dalvik while it
 * settles, before any test can reach it.
 */
public class TestJzzsApplication extends JzzsApplication {

    static {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
