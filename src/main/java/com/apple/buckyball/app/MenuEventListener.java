package com.apple.buckyball.app;

/**
 * Receives the menu events dispatched by a MenuEventHandler. Each call returns true when the event
 * was handled.
 */
public interface MenuEventListener extends EventListener {
    public boolean handleMenuBeginTracking(MenuEvent event);
    public boolean handleMenuEndTracking(MenuEvent event);
    public boolean handleMenuChangeTrackingMode(MenuEvent event);
    public boolean handleMenuOpening(MenuEvent event);
    public boolean handleMenuClosed(MenuEvent event);
    public boolean handleMenuTargetItem(MenuEvent event);
    public boolean handleMenuMatchKey(MenuEvent event);
}
