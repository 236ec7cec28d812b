package com.apple.mrj.JManager;

/**
 * Receives the selections made in the menu bar of a JManager session: the menu ID, the item
 * number counted from 1, and the modifier keys.
 */
public interface JMMenuListener
{
	public void menuBarHit(int menu, int menuItem, int modifiers);
}
