/*
 * One static, mutable field shared by all callers; null until something sets it.
 */
package app;

/**
 * Where a purchase was started from.
 */
public class AppState {
    public static String source;
}
