/*
 * Declares an empty interface, also implemented by the configure activity, with no methods.
 */
package app.clock.ui;

public interface ThemeStore {
}
