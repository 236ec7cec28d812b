/*
 * Shows a small window with a checkbox for remembering history and a button that clears the
 * launcher's history. The constructor places components at fixed pixel positions with no layout
 * manager. addNotify then grows the window by its insets and shifts every component once, so the
 * positions stay inside the border. setVisible positions the window relative to the launcher, and
 * the listeners pass the checkbox change and the clear request to the launcher.
 */
package com.apple.mrj.tools;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.UIManager;

/**
* PreferencesDialog.java
* Window holding the history preferences.
*/

public class PreferencesDialog extends Frame
{
    AppletLauncher theParent;
    Label label1;
    Checkbox saveHistory;
    Button clearButton;

    /**
     * parent must be an AppletLauncher, because it is cast to one and later receives the history
     * changes.
     */
    public PreferencesDialog(Frame parent, boolean modal)
    {
        super(AppletLauncherLocalization.PREFERENCES_WINDOW_TITLE);
        setResizable(false);
        theParent = (AppletLauncher)parent;
        setLayout(null);
        setSize(390,80);
        setBackground(UIManager.getColor("window"));
        saveHistory = new Checkbox(AppletLauncherLocalization.HISTORY_REMEMBER);
		saveHistory.setBounds(20, 25, 200, AppletLauncher.standardButtonHeight);
        saveHistory.setState(theParent.getRememberHistory());
        // The checkbox shows the launcher's current setting but is disabled, so the user cannot
        // toggle it while it stays that way.
        saveHistory.setEnabled(false);
        add(saveHistory);
        clearButton = new Button(AppletLauncherLocalization.HISTORY_CLEAR);
	clearButton.setBounds(225, 25, 150, AppletLauncher.standardButtonHeight);
        add(clearButton);
        // The canvas is added last, so it sits beneath the checkbox and button and paints the
        // window color over the frame's original 390 by 80 area.
        Canvas cv = new Canvas();
        cv.setSize(getSize());
	cv.setBackground(UIManager.getColor("window"));
        add(cv);
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        clearButton.addActionListener(lSymAction);
        SymItem lSymItem = new SymItem();
        saveHistory.addItemListener(lSymItem);
	setLocation(350,200);
    }

    // This method is called by the AWT when the native peer exists.
    boolean fComponentsAdjusted = false; // Flag indicating whether subcomponents are offset.

    public void addNotify()
    {
        super.addNotify();

        // addNotify can run again when the peer is recreated; the flag keeps the insets from being
        // added twice.
        if (fComponentsAdjusted)
           return;

        // Adjust components according to the appropriate insets for the Frame.
        setSize(getInsets().left + getInsets().right + getSize().width,
            getInsets().top + getInsets().bottom + getSize().height);

        // Every component, including the canvas, moves right by the left inset and down by the top
        // inset, matching the window's growth.
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
          Point p = components[i].getLocation();
          p.translate(getInsets().left, getInsets().top);
          components[i].setLocation(p);
        }

        fComponentsAdjusted = true;
    }

    public void setVisible(boolean b)
    {
        if (b) {
            Rectangle parentBounds = theParent.getBounds();
            Rectangle dialogBounds = this.getBounds();
            // Centers the window horizontally on the parent and places it 60 pixels below the
            // vertical center. For a parent at x 100 and 600 wide with a window 400 wide, x is 100
            // + 100 = 200.
            this.setLocation(parentBounds.x + (parentBounds.width - dialogBounds.width) / 2,
                             parentBounds.y + ((parentBounds.height - dialogBounds.height) / 2) + 60);
        }
        super.setVisible(b);
    }

    class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            // Closing this window only hides it without disposing it, so it can be shown again
            // later.
            if (object == PreferencesDialog.this)
                PreferencesDialog_WindowClosing(event);
        }
    }

    void PreferencesDialog_WindowClosing(WindowEvent event)
    {
        setVisible(false);
    }

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            // Action from clearButton Button
            if (event.getSource() == clearButton)
                clearButton_Clicked(event);
        }
    }

    class SymItem implements java.awt.event.ItemListener
    {
        // Checkbox Listener
        public void itemStateChanged(ItemEvent event)
        {
            if (event.getSource() == saveHistory)
                saveHistory_ItemStateChanged(event);
        }
    }

    void saveHistory_ItemStateChanged(ItemEvent event)
    {
        theParent.setRememberHistory(saveHistory.getState());
    }

    void clearButton_Clicked(ActionEvent event)
    { // The user affirms that he _really_ wants to clear his history.
        YesNoDialog clearHistoryQueryDialog = new YesNoDialog(this, AppletLauncherLocalization.CLEAR, AppletLauncherLocalization.CANCEL, AppletLauncherLocalization.HISTORY_CLEAR_QUERY);
        clearHistoryQueryDialog.setVisible(true);
        // Clears only when the result equals the CLEAR label passed to the dialog; any other
        // answer leaves the history alone.
        if(clearHistoryQueryDialog.getResult().equals(AppletLauncherLocalization.CLEAR)){
            theParent.clearHistory();
            clearButton.setEnabled(false); // Since the history is now empty.
        }
    }
}
