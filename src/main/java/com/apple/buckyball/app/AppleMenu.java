/*
 * Builds the application menu, whose title is one special character, optionally opening with an
 * About item and a separator, and removes the Quit command on request. Removal finds the command
 * by its command ID, possibly in another menu, deletes that item and then deletes a separator left
 * next to it.
 */
package com.apple.buckyball.app;

import com.apple.buckyball.util.Token;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.MenuFunctions;
import com.apple.mrj.macos.generated.MenuHandleOpaque;

public class AppleMenu extends Menu
{
    private static final Token kCmdQuit = Token.of("quit");
    
    public AppleMenu(short menuID, String title)
    {
        super(menuID, 0, "\024");   // \024 is char code for Apple logo
        if (title != null) {
            insertItem(0, title, Application.kCmdAbout);
            insertSeparator(1);
        }
    }
    
    public void removeQuit()
    {
        removeCommand(kCmdQuit);
    }
    
    private void
        removeCommand(Token commandID)
    {
        try {
            CarbonLock.acquire();
            int[] menu = new int[1];
            short[] index = new short[1];

            // The item found may live in a menu other than this one
            int err = MenuFunctions.GetIndMenuItemWithCommandID(getMenuHandle(),
                commandID.toInt(), 1, menu, index);
            int quitMenu = menu[0];
            short indx = index[0];

            // Acts only when the lookup found an item: a nonzero error, a zero menu handle or
            // index 0 means the command is absent.
            if (err == 0 && quitMenu != 0 && indx > 0) {
                Menu m = this;
                // When the match lives in another menu, a temporary Menu wraps that handle so the
                // same delete helpers apply.
                if (quitMenu != getMenuHandle())
                    m = new Menu(new MenuHandleOpaque(quitMenu));

                m.deleteItem(indx);
                // After the delete, e.g. removing item 5 checks item 4 for a separator; removing
                // item 1 checks the new item 1, the one that was below it.
                if (indx > 1)
                    indx--;
                if (m.isItemSeparator(indx))
                    m.deleteItem(indx);
            }
        } finally {
            CarbonLock.release();
        }
    }
}
