/*
 * Declares an empty interface that MainWidgetConfigureActivity implements without gaining any
 * methods.
 */
package app.clock.ui;

public interface PurchaseCallback {
}
