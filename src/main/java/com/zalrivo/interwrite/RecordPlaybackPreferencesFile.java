/*
 * Keeps record/playback preferences as key/value text in a properties file, loaded once when the
 * object is built and rewritten whole by every putString or putInt. The constructor picks the
 * file: when the mrj.version property is set it goes in an InterWrite folder inside the Mac
 * preferences folder, otherwise in the given directory, and a missing file is created empty.
 * Getters read only the in-memory Properties, and setCountry and setLanguage change memory without
 * saving, so their values reach disk only with a later put call.
 */
package com.zalrivo.interwrite;

import com.apple.mrj.MRJFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

class RecordPlaybackPreferencesFile
    {
        private File file;
        private Properties properties;
        private String fileName = "RecordPlayback.properties";

        /**
         * logger
         */
        private static final Logger logger = Logger.getLogger(RecordPlaybackPreferencesFile.class);
        /**
         * Property keys used by the country and language accessors.
         */
        public final String COUNTRY = "Country";
        public final String LANGUAGE = "Language";
        private static  String country = "";
        private static  String language = "";

        public RecordPlaybackPreferencesFile(String preferencesDir)
        {
                properties = new Properties();
                if (System.getProperty("mrj.version") != null)
                {
                    try{
                        File dir = MRJFileUtils.findFolder(MRJFileUtils.kPreferencesFolderType);
                        File parentDir = new File(dir,"InterWrite");
                        // The InterWrite folder is created here because createNewFile below does
                        // not create parent directories.
                        if(!parentDir.exists())
                            parentDir.mkdir();
                        file = new File(dir, "InterWrite"+ File.separator +fileName);

                    }catch(FileNotFoundException ignore){
                        // If the folder lookup fails, file stays null, so creating and loading are
                        // skipped and the preferences start empty in memory.
                        logger.error("RecordPlaybackPreferencesFile(): Exception = ", ignore);
                    }
                }else {
                    file = new File(preferencesDir +File.separator +fileName);
                }

                // Creating an empty file lets the load step below run whenever a path was chosen
                // and creation succeeded.
                if(file != null && !file.exists())
                {
                    try{
                        file.createNewFile();
                    }catch(IOException e){
                        logger.error("Unable to create RP-preferences file",e);
                    }
                }

                if (file != null && file.exists())
                    load();
        }

        public final String getString(String key,  String defaultVal)
        {
                String s = properties.getProperty(key);

                if(s == null)
                        return defaultVal;

                return s;
        }

        public final void putString(String key,  String value )
        {
                // Properties.put throws NullPointerException for a null key or value; otherwise
                // the whole set is rewritten to disk at once.
                properties.put(key,value);
                save();
        }

            public final int getInt(String key, int defaultVal)
            {
                    String s = properties.getProperty(key);

                    if(s == null)
                            return(defaultVal);

                    // A stored value that is not a decimal integer throws NumberFormatException;
                    // only an absent key falls back to defaultVal.
                    return Integer.parseInt(s);
            }

            public final void putInt(String key, int value)
            {
                // Stores the decimal text, e.g. 42 becomes "42", so getInt can parse it back.
                properties.put(key,new Integer(value).toString(value));
                save();
            }
            public final void delete()
            {
                // Only the file is removed; the properties in memory are kept, and the next put
                // writes them to a new file at the same path.
                file.delete();
            }

            private final void save()
            {
               try
               {
                       OutputStream out = new BufferedOutputStream (new FileOutputStream(file));
                       try {
                       // store overwrites the file with every current property, headed by a
                       // comment naming the class and the file's absolute path.
                       properties.store(out, getClass().getName()+"("+file.getAbsolutePath()+")");
                       } finally {
                       out.close();
                       }
               }
               catch(Exception e) {
                       // Save failures are logged, not thrown, so callers cannot tell whether a
                       // put reached disk.
                       logger.error("Unable to save the data to RPPreferencesFile, Exception = ",e);
               }
            }

            private final void load()
            {
               try {
                       InputStream in = new BufferedInputStream (new FileInputStream(file));
                       try {
                       // Entries read are added to whatever properties already holds, replacing
                       // same-named keys.
                       properties.load(in);
                       } finally {
                       in.close();
                       }
               }
               catch(Exception e) {
                       logger.error("Unable to load the RPPreferencesFile, Exception = ",e );
               }
            }

        public String getCountry()
        {
            // Returns null when no country has been stored.
            return  
            properties.getProperty(COUNTRY);
           
        }

        public void setCountry(String country)
        {
            // Not saved here; persists only if a later putString or putInt triggers save.
            properties.setProperty(COUNTRY,country);
            
        }

        public String getLanguage()
        {
            return properties.getProperty(LANGUAGE);
        }

        public void setLanguage(String language)
        {
           
          properties.setProperty(LANGUAGE,language);
        }

    }
