/*
 * Keeps the launcher's favorites as a Vector of URL items stored in a Favorites.html file. load
 * reads the user's copy first, then the application's default copy, and falls back to an empty
 * list. save writes the list back to the user's copy. Before load runs the list is null, and
 * elements, isEmpty and size each handle that case.
 */
package com.apple.mrj.tools;

import com.apple.eio.FileManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

class AppletLauncherFavorites
{
    Vector favoritesURLList;

    public AppletLauncherFavorites ()
    {

    }

    void load()
    {
        String favoritesPath = AppletLauncherLocalization.USER_PREFERENCES_ROOT + "Favorites.html";
        String appDefaultFavorites;
        
        try{
            appDefaultFavorites = new File(FileManager.getResource("Favorites.html")).getPath();
        }catch (Exception err){
            appDefaultFavorites = AppletLauncherLocalization.APP_DEFAULTS_ROOT + "Favorites.html";
        }

        favoritesURLList = AppletLauncherUtils.readListOfURLItems(favoritesPath);
        // A null result means the file was missing or was not a regular file, so the default copy
        // is tried next.
        if (favoritesURLList == null) favoritesURLList = AppletLauncherUtils.readListOfURLItems(appDefaultFavorites);
        if (favoritesURLList == null) favoritesURLList = new Vector();
    }

    void save()
    {
        // An empty list is not written, so clearing every favorite leaves any previously saved
        // file as it was.
        if(favoritesURLList == null || favoritesURLList.isEmpty()){
            return;
        }
        AppletLauncherUtils.saveListOfURLItems(favoritesURLList, AppletLauncherLocalization.USER_PREFERENCES_ROOT + "Favorites.html");
    }

    Enumeration elements()
    {
        if(favoritesURLList == null){
            return null;
        }
        return favoritesURLList.elements();
    }

    boolean isEmpty()
    {
        if(favoritesURLList == null){
            return true;
        }
        return favoritesURLList.isEmpty();
    }

    int size()
    {
        if(favoritesURLList == null){
            return 0;
        }
        return favoritesURLList.size();
    }
}
