/*
 * Declares an empty interface; implementing it adds no methods to a class.
 */
package app.clock.ui;

public interface FontSelectionListener {
}
