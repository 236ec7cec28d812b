/*
 * Loads application settings once, when the singleton is created at class load. init reads
 * /etc/eInstruction.ini into a Properties object, rewrites every key to lower case, then keeps
 * only entries whose value is an existing file system path. getApplicationProperty lower-cases the
 * key it is given, so lookups ignore case; it returns null when the file was missing or the entry
 * was dropped. Nothing reloads the file after startup.
 */
package com.zalrivo.interwrite;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

public class ApplicationProperties {

    /* Properties file */
    private final String PROPERTIES_FILE = "/etc/eInstruction.ini";
    private final String CONTENT_GALLERY_INSTALL_LOCATION_CONFIG_FILE = "/etc/eiwscontent.conf";
    private static Logger logger = Logger.getLogger(ApplicationProperties.class);
    private Properties properties = null;
    /**
     * Created eagerly, so the file is read the first time the class is used, and getInstance never
     * builds another instance.
     */
    private static final ApplicationProperties instance = new ApplicationProperties();

    private ApplicationProperties() {
        init();
    }

    /**
     * Both later steps do nothing when loading left properties null. If two keys differ only in
     * case, e.g. "KeyBoard" and "KEYBOARD", lower-casing keeps one, whichever the hash table
     * yields last.
     */
    private void init() {
        loadPropertiesFile();
        convertKeysToLowerCase();
        validateKeyValues();
    }

    public synchronized static ApplicationProperties getInstance() {
        return instance;
    }

    /**
     * Returns the application-wide property value for <code>key</code>. If
     * <code>key</code> is not found or no properties were loaded, this method
     * will return null.
     *
     * @param key String unique key for the associated Property.
     * @return String value of this Property object.
     * @throws IllegalArgumentException if a null or empty argument is passed
     * for key.
     */
    public String getApplicationProperty(String key) {
        String applicationProperty = null;

        // A null or empty key is rejected before any lookup, even when nothing was loaded.
        if (key == null || key.equals("")) {
            throw new IllegalArgumentException("A null or empty argument for 'key' is not valid");
        }

        if (properties != null) {
            applicationProperty = properties.getProperty(key.toLowerCase());
        }

        return applicationProperty;
    }

    // Load the application properties file
    private void loadPropertiesFile() {

        // A missing file leaves properties null, so every lookup returns null.
        if (validatePath(PROPERTIES_FILE)) {
            File file = null;
            InputStream in = null;

            file = new File(PROPERTIES_FILE);
            try {
                in = new BufferedInputStream(new FileInputStream(file));
                // Created before load, so a load that fails part way leaves whatever entries were
                // read before the error.
                properties = new Properties();
                properties.load(in);
                in.close();

            } catch (FileNotFoundException e) {
                logger.error("Application Properties file was not found: " + PROPERTIES_FILE, e);
            } catch (IOException e) {
                logger.error("Error occured while loading: " + PROPERTIES_FILE, e);
            }
        } else {
            logger.debug("Application Properties file was not found: " + PROPERTIES_FILE);
            System.out.println("Application Properties file was not found: " + PROPERTIES_FILE);
        }

    }

    // Validate that a path exists
    private boolean validatePath(String path) {
        // Valid only when File.exists() reports true; each check is written both to the debug log
        // and to standard output.
        boolean valid = true;
        File file = new File(path);
        logger.debug("Validating Path: " + path);
        System.out.println("validatePath(): Validating Path: " + path);
        if (!file.exists()) {
            valid = false;
        }
        logger.debug("Path Valid: " + valid);
        System.out.println("validatePath(): Path Valid: " + valid);
        return valid;
    }

    // Convert Keys to Lower Case
    private void convertKeysToLowerCase() {
        if (properties != null) {

            Properties lowerCaseProperties = new Properties();
            Set<Map.Entry<Object, Object>> view = properties.entrySet();

            for (Map.Entry<Object, Object> entry : view) {
                // Properties.load only produces String keys, so the cast holds for entries read
                // from the file.
                lowerCaseProperties.put(((String) entry.getKey()).toLowerCase(), entry.getValue());
            }

            view = null;
            properties.clear();
            properties = lowerCaseProperties;
        }
    }

    // Validate properties key values
    private void validateKeyValues() {
        if (properties != null) {

            Properties validProperties = new Properties();
            Set<Map.Entry<Object, Object>> view = properties.entrySet();

            for (Map.Entry<Object, Object> entry : view) {
                // A value that is not an existing path, such as a number or a name, is dropped,
                // e.g. "KeyBoard=/usr/bin/xvkbd.sh" survives only if that file exists.
                if (validatePath(entry.getValue().toString())) {
                    validProperties.put(((String) entry.getKey()).toLowerCase(), entry.getValue());
                }
            }

            view = null;
            properties.clear();
            properties = validProperties;
        }
    }

    // Print Application Properties
    public void printApplicationProperties() {
        // Prints nothing when no properties were loaded.
        if (properties == null) {
            return;
        }
        Set<Map.Entry<Object, Object>> view = properties.entrySet();
        for (Map.Entry<Object, Object> entry : view) {
            System.out.println(entry.getKey() + "=" + entry.getValue());
            logger.info(entry.getKey() + "=" + entry.getValue());
        }
    }
}
