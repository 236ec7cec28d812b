/*
 * Embeds an applet in a browser page and sets up the JVM-wide plugin environment that applets run
 * in. loadPropertiesFiles locates the user properties file. initEnvironment then runs once: it
 * merges that file with fixed security and browser entries, picks a proxy setup, registers
 * handlers, and finally installs the system properties and the security manager. Each viewer reads
 * its tag attributes through getParameter, which caches values from the subclass's
 * getParameterFromHTML in atts; initProperties derives the code base from them. loadJarFiles adds
 * cache and archive jars to a class loader shared through ClassLoaderInfo, adding each jar only
 * once, and the close methods post the teardown events to the panel's handler thread.
 */
package sun.plugin;

import com.apple.mrj.JavaEmbedding.JE_AppletSecurity;
import com.apple.mrj.MRJFileUtils;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.server.RMISocketFactory;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.applet.AppletClassLoader;
import sun.applet.AppletEvent;
import sun.applet.AppletListener;
import sun.applet.AppletPanel;
import sun.net.www.MimeTable;
import sun.plugin.cachescheme.InvalidCacheParameterException;
import sun.plugin.cachescheme.JarCacheException;
import sun.plugin.cachescheme.JarCacheManager;
import sun.plugin.cachescheme.PluginMutexException;
import sun.plugin.extension.ExtensionInstallationImpl;
import sun.plugin.navig.URLDecoder;
import sun.plugin.protocol.PluginProxyHandler;
import sun.plugin.protocol.ProxyHandler;
import sun.plugin.protocol.ProxyType;
import sun.plugin.protocol.jdk12.http.HttpURLConnection;
import sun.plugin.resources.ResourceHandler;
import sun.plugin.security.JDK11ClassFileTransformer;
import sun.plugin.security.PluginClassLoader;
import sun.plugin.usability.DialogFactory;
import sun.plugin.usability.Trace;
import sun.plugin.usability.TraceListener;

public abstract class AppletViewer extends AppletPanel implements ProxyType, TraceListener {
	public static final int NETWORK_ACCESS_NONE = 0;
	public static final int NETWORK_ACCESS_HOST = 1;
	public static final int NETWORK_ACCESS_UNRESTRICTED = 2;
	// Fields
	private static boolean initialized = false;
	/**
	 * Cleared only when the properties file sets javaplugin.enabled to false; initEnvironment then
	 * returns before any proxy, handler or security setup.
	 */
	public static boolean javaEnabled = true;
	public static String theVersion = "1.1";
	private static String defaultSaveFile = "Applet.ser";
	/**
	 * The base name is suffixed with the value of the javaplugin.nodotversion system property, so
	 * each plugin version reads its own properties file.
	 */
	private static String propertiesFileName = new StringBuffer().append("com.apple.java.plugin.properties").append(System.getProperty("javaplugin.nodotversion")).toString();
	public static File theUserPropertiesFile;
	public static File theAppletViewerPropsFile;
	URL documentURL = null;
	URL baseURL = null;
	private static AppletMessageHandler amh = new AppletMessageHandler("appletpanel");
	protected Hashtable atts = new Hashtable();
	/**
	 * The comma-separated jar list computed by loadJarFiles, keeping only the jars the shared
	 * class loader had not seen before; getJarFiles returns it.
	 */
	private String cookedJars;
	/**
	 * Set by initEnvironment from javaplugin.exception; when true, showAppletException also prints
	 * the stack trace to the trace output.
	 */
	private static boolean fShowException = false;
	private AppletEventListener appletEventListener = null;
	/**
	 * Computed once by getClassLoaderCacheKey and reused, so parameters changed later do not
	 * change the key.
	 */
	private String classLoaderCacheKey = null;
	/**
	 * Text painted in the gray box until an object is viewed; println and showAppletException
	 * replace it with trace messages or the error text.
	 */
	private String waitingMessage = new StringBuffer().append(getMessage("loading")).append(getHandledType()).append(" ...").toString();
	private ActivatorAppletContext appletContext;
	/**
	 * Stream of a serialized applet given to load; createApplet reads it instead of instantiating
	 * the class, then clears it.
	 */
	private InputStream is;
	/**
	 * Guards waitingMessage between the trace callback in println and the painting thread in
	 * paint.
	 */
	private Object grayBoxLock = new Object();

	// Methods
	public static void loadPropertiesFiles() {
		String separator = File.separator;

		try {
			// Puts the user properties file in the preferences folder reported by MRJFileUtils and
			// falls back to user.home when that folder cannot be found. This must run before
			// initEnvironment, which reads theUserPropertiesFile.
			theUserPropertiesFile = new File(new StringBuffer().append(MRJFileUtils.findFolder((short) -32763, MRJFileUtils.kPreferencesFolderType, true)).append(separator).append(propertiesFileName).toString());
		} catch (FileNotFoundException e) {
			theUserPropertiesFile = new File(new StringBuffer().append(System.getProperty("user.home")).append(separator).append(propertiesFileName).toString());
		}

		// Creates the folder now so that a later save of the user properties file has a directory
		// to write to.
		new File(theUserPropertiesFile.getParent()).mkdirs();
		theAppletViewerPropsFile = new File(new StringBuffer().append(System.getProperty("java.home")).append(separator).append("lib").append(separator).append("appletviewer.properties").toString());
	}

	public static void initEnvironment(int proxyType, String proxyList, String proxyOverride) {
		if(initialized) {
			return;
		}

		initialized = true;
		JavaRunTime.getPluginThreadGroup();

		// System properties serve only as defaults. Entries put below, and any loaded from the
		// user file, take precedence, and the whole table replaces the system properties later
		// through setProperties.
		Properties properties = new Properties(System.getProperties());
		(properties).put("acl.read", "+");
		(properties).put("acl.read.default", "");
		(properties).put("acl.write", "+");
		(properties).put("acl.write.default", "");
		(properties).put("browser", "sun.plugin");
		(properties).put("browser.version", theVersion);
		(properties).put("browser.vendor", "Example Systems");
		(properties).put("http.agent", new StringBuffer().append("Mozilla/4.0 (").append(System.getProperty("os.name")).append(" ").append(System.getProperty("os.version")).append(")").toString());
		(properties).put("package.restrict.access.sun", "true");
		(properties).put("package.restrict.access.com.apple.mrj.internal", "true");
		(properties).put("package.restrict.access.com.apple.mrj.jdirect", "true");
		(properties).put("package.restrict.access.com.apple.mrj.macos", "true");
		(properties).put("package.restrict.access.com.apple.mrj.tools", "true");
		(properties).put("package.restrict.access.com.apple.mrj.console", "true");
		(properties).put("package.restrict.access.com.apple.mrj.JavaEmbedding", "true");
		(properties).put("package.restrict.access.com.apple.buckyball", "true");
		(properties).put("package.restrict.access.com.apple.jdirect", "true");
		(properties).put("package.restrict.access.netscape", "false");
		(properties).put("package.restrict.definition.java", "true");
		(properties).put("package.restrict.definition.sun", "true");
		(properties).put("package.restrict.definition.netscape", "true");
		(properties).put("java.version.applet", "true");
		(properties).put("java.vendor.applet", "true");
		(properties).put("java.vendor.url.applet", "true");
		(properties).put("java.class.version.applet", "true");
		(properties).put("os.name.applet", "true");
		(properties).put("os.version.applet", "true");
		(properties).put("os.arch.applet", "true");
		(properties).put("file.separator.applet", "true");
		(properties).put("path.separator.applet", "true");
		(properties).put("line.separator.applet", "true");
		String handlerPackages = properties.getProperty("java.protocol.handler.pkgs");

		if(handlerPackages != null) {
			(properties).put("java.protocol.handler.pkgs", new StringBuffer().append(handlerPackages).append("|com.sun.net.ssl.internal.www.protocol|sun.plugin.protocol.jdk12").toString());
		} else {
			(properties).put("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol|sun.plugin.protocol.jdk12");
		}

		HttpURLConnection.setCookieHandler(new ActivatorCookieHandler());
		URLConnection.setDefaultAllowUserInteraction(true);

		FileInputStream stream = null;

		try {
			// Properties.load puts each entry of the user file into this table, so the file can
			// override the fixed entries above. If the file is missing, or loadPropertiesFiles
			// never ran, the failure is traced and the built-in values stand.
			stream = new FileInputStream(theUserPropertiesFile);
			(properties).load(new BufferedInputStream(stream));
		} catch (Exception e) {
			Trace.printException(e);
		} finally {
			if(stream != null) {
				try {
					stream.close();
				} catch (IOException e) {

				}
			}
		}

		// Installs the properties gathered so far and returns, leaving no proxy handler,
		// authenticator or security manager in place; initialized stays true, so a later call does
		// not retry.
		if("false".equalsIgnoreCase(properties.getProperty("javaplugin.enabled", "true"))) {
			javaEnabled = false;
			System.out.println(getMessage("java_not_enabled"));
			System.setProperties(properties);

			return;
		}

		if("true".equalsIgnoreCase(properties.getProperty("javaplugin.console", "false"))) {
			JavaRunTime.showJavaConsole(true);
		} else {
			JavaRunTime.showJavaConsole(false);
		}

		Trace.println(new StringBuffer().append("javaplugin.console = ").append(properties.getProperty("javaplugin.console")).toString());

		if("true".equalsIgnoreCase(properties.getProperty("javaplugin.exception", "false"))) {
			fShowException = true;
		}

		// A user setting overrides the browser's proxy arguments: type 1 with the user's list, or
		// type 0 if that list is empty, always with an empty override list.
		if("false".equalsIgnoreCase(properties.getProperty("javaplugin.proxy.usebrowsersettings", "true"))) {
			System.out.println(getMessage("user_overriden_browser"));
			proxyType = 1;
			proxyList = properties.getProperty("javaplugin.proxy.settings", "");

			if((proxyList.length()) == 0) {
				proxyType = 0;
			}

			proxyOverride = "";
		}

		Trace.println(getMessage("proxy_configuration"));

		// Only reports the chosen configuration. Any type other than 1, 2 or 3 is normalized to 0,
		// which means no proxy handler is installed further down.
		switch(proxyType) {
		case 1: {
			System.out.println(getMessage("manual_config"));
			System.out.println(new StringBuffer().append("     ").append(getMessage("proxy_is")).append(proxyList).toString());
			System.out.println(new StringBuffer().append("     ").append(getMessage("proxy_override_is")).append(proxyOverride).toString());

			break;
		}
		case 2: {
			System.out.println(getMessage("auto_config"));

			break;
		}
		case 3: {
			System.out.println(getMessage("browser_config"));
			System.setProperty("mozilla.workaround", "true");

			break;
		}
		default: {
			System.out.println(getMessage("no_proxy"));
			proxyType = 0;
		}
		}

		System.out.println("");

		// Register the extension installation provider through reflection
		try {
			// Registers the installer through reflection, so a runtime without these classes still
			// starts. A missing class or method throws, lands in the Throwable catch and is only
			// traced.
			Class dependencyClass = Class.forName("sun.misc.ExtensionDependency");

			if(dependencyClass != null) {
				Class[] parameterTypes = new Class[1];
				parameterTypes[0] = Class.forName("sun.misc.ExtensionInstallationProvider");
				Method method = dependencyClass.getMethod("addExtensionInstallationProvider", parameterTypes);

				if(method != null) {
					Object[] arguments = new Object[1];
					arguments[0] = new ExtensionInstallationImpl();
					(method).invoke(null, arguments);
				} else {
					Trace.println("Dependent Extension Provider not installed : Cannot get the  addExtensionInstallationProvider method");
				}
			} else {
				Trace.println("Dependent Extension Provider not installed : Cannot get the Sun.misc.ExtensionDependency class");
			}
		} catch (Throwable e) {
			Trace.printException(e);
		}

		// Preload Swing classes
		try {
			// Loads these classes now, while the plugin's own context is active. Swing failures
			// are ignored silently, while sound and transformer failures are printed.
			Class.forName("javax.swing.ImageIcon");
			Class.forName("javax.swing.plaf.basic.BasicComboBoxUI");
		} catch (Throwable e) {

		}

		try {
			Class.forName("com.sun.media.sound.AbstractLine");
			Class.forName("com.sun.media.sound.AbstractMidiDevice");
		} catch (Throwable e) {
			e.printStackTrace();
		}

		try {
			JDK11ClassFileTransformer.init();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if(Trace.isEnabled()) {
			JavaRunTime.showSystemProperties();
		}

		(properties).put("javaplugin.proxy.config.type", "direct");

		// Installs the proxy handler and the RMI socket factory only for a non-zero type. The
		// handler receives the final table, including the "direct" config type just set. If a
		// socket factory is already set, the IOException is ignored.
		if(proxyType != 0) {
			ProxyHandler proxyHandler = AppletViewer.getDefaultProxyHandler(proxyType, proxyList, proxyOverride);

			try {
				PluginProxyHandler.setDefaultProxyHandler(proxyHandler);
				(proxyHandler).setProperties(properties);
			} catch (Throwable e) {
				Trace.netPrintException(e);
				System.out.println(AppletViewer.getMessage("protocol_handler_error"));
				DialogFactory.showMessageDialog(AppletViewer.getMessage("protocol_handler_error"));
			}

			try {
				RMISocketFactory.setSocketFactory(new RMIPluginSocketFactory());
			} catch (IOException e) {

			}
		}

		if("true".equalsIgnoreCase(properties.getProperty("javaplugin.proxy.authentication", "true"))) {
			Authenticator.setDefault(new PluginAuthenticator());
		}

		// System properties are replaced only after every entry above is final, and the security
		// manager is installed last, after all global settings have been made.
		System.setProperties(properties);

		try {
			MimeTable.getDefaultTable();
		} catch (Throwable e) {
			Trace.printException(e);
		}

		System.setSecurityManager(new JE_AppletSecurity());
		JavaRunTime.showJavaConsoleHelp();
	}

	/**
	 * Rejects a null context, then registers this viewer with its context and attaches an event
	 * listener; onPrivateClose and onCloseTemp undo both registrations.
	 */
	protected AppletViewer(ActivatorAppletContext appletContext) {
		if(appletContext == null) {
			throw new IllegalArgumentException("AppletContext");
		}

		this.appletContext = appletContext;
		appletContext.addAppletInContext(this);
		appletEventListener = new AppletEventListener();
		addAppletListener(appletEventListener);
	}

	public void init() {
		// Counts this viewer as a user of the shared class loader entry; the close methods release
		// the count with removeReference.
		ClassLoaderInfo.find(this).addReference();

		// The class lock runs AppletPanel.init for one viewer at a time across all instances.
		synchronized(AppletViewer.class) {
			super.init();
		}

		// Routes trace output from the handler thread's group to println, so messages flagged for
		// the applet appear in its box or its status bar.
		Trace.addTraceListener(getAppletHandlerThread().getThreadGroup(), this);
		Trace.println("Sending events to applet. LOAD", this);
		sendEvent(1);
	}

	public void appletStart() {
		Trace.println("Sending events to applet. START", this);
		sendEvent(3);
	}

	public void appletStop() {
		Trace.println("In sun.plugin.AppletViewer.appletStop: Sending events to applet. STOP", this);
		sendEvent(4);
	}

	/**
	 * Runs the teardown on a new thread and waits at most one second for the handler thread,
	 * whatever timeOut is. The caller therefore returns even if the applet never finishes closing.
	 */
	public void onClose(int timeOut) {
		Runnable closer = new Runnable() {
			public void run() {
				AppletViewer.this.onPrivateClose(timeOut);
			}
		};

		new Thread(closer).start();

		try {
			Trace.println("Doing a join...", this);

			Thread handlerThread = getAppletHandlerThread();

			if(handlerThread != null) {
				(handlerThread).join(1000);
			}

			Trace.println("Done with join ...", this);
		} catch (InterruptedException e) {

		}

	}

	/**
	 * Unhooks the listener, context and trace routing first, so no more events reach this viewer.
	 * It then stops a load that is still in progress, or else posts DESTROY, DISPOSE and QUIT and
	 * releases the class loader reference.
	 */
	protected void onPrivateClose(int timeOut) {
		removeAppletListener(appletEventListener);
		appletEventListener = null;
		appletContext.removeAppletFromContext(this);

		Thread handlerThread = getAppletHandlerThread();

		if(handlerThread != null) {
			Trace.removeTraceListener((handlerThread).getThreadGroup(), this);
		}

		// Status 1 is the loading state, as the trace message says. Setting status 7 before
		// stopLoading and interrupting the handler thread aborts the load without sending the
		// shutdown events.
		if(status == 1) {
			Trace.println("Applet loading in progress, stop loading.", this);
			status = 7;
			stopLoading();
			Trace.println("Stopped loading...", this);
			getAppletHandlerThread().interrupt();
			Trace.println("interrrupted thread...", this);
		} else {
			Trace.println("Sending events to applet. DESTROY", this);
			sendEvent(5);
			Trace.println("Sending events to applet. DISPOSE", this);
			sendEvent(0);
			Trace.println("Sending events to applet. QUIT", this);
			sendEvent(6);
			Trace.println("Finding information...", this, 2);
			ClassLoaderInfo.find(this).removeReference();
			Trace.println("Done...", this, 2);
			appletContext = null;
		}

	}

	/**
	 * Same teardown as onPrivateClose, but it runs on the caller's thread and waits for the
	 * handler thread itself. A negative timeOut skips the wait, and 0 waits until the thread ends,
	 * since Thread.join(0) has no limit.
	 */
	public void onCloseTemp(int timeOut) {
		removeAppletListener(appletEventListener);
		appletEventListener = null;
		appletContext.removeAppletFromContext(this);

		if(status == 1) {
			Trace.println("Loading applet..", this);
			status = 7;
			stopLoading();
			Trace.println("Stopped loading...", this);
			getAppletHandlerThread().interrupt();
			Trace.println("interrrupted thread...", this);
		} else {
			Trace.println("Sending events to applet. DESTROY", this);
			sendEvent(5);
			Trace.println("Sending events to applet. DISPOSE", this);
			sendEvent(0);
			Trace.println("Sending events to applet. QUIT", this);
			sendEvent(6);

			try {
				Trace.println("Waiting for timeout...", this);

				if(timeOut >= 0) {
					Trace.println("Doing a join...", this);

					Thread handlerThread = getAppletHandlerThread();

					if(handlerThread != null) {
						(handlerThread).join(timeOut);
					}

					Trace.println("Done with join ...", this);
				}
			} catch (InterruptedException e) {

			}

			Trace.println("Finding information...", this, 2);
			ClassLoaderInfo.find(this).removeReference();
			Trace.println("Done...", this, 2);
			appletContext = null;
		}

	}

	protected void initProperties() {
		String codebase;

		if((codebase = getParameter("java_codebase")) == null) {
			codebase = getParameter("codebase");
		}

		if(codebase != null) {
			if(!(codebase.endsWith("/"))) {
				codebase = new StringBuffer().append(codebase).append("/").toString();
			}

			try {
				baseURL = new URL(documentURL, codebase);
			} catch (MalformedURLException e) {

			}
		}

		if(baseURL == null) {
			String file = documentURL.getFile();
			int lastSlash = file.lastIndexOf('/');

			if((lastSlash >= 0) && (lastSlash < ((file.length()) - 1))) {
				try {
					baseURL = new URL(documentURL, file.substring(0, lastSlash + 1));
				} catch (MalformedURLException e) {

				}
			}
		}

		if(baseURL != null) {
			try {
				codebase = (baseURL.toString());

				// file: URLs that still contain '%' escapes are decoded, so the code base names
				// the local path. If decoding throws, the undecoded URL is kept.
				if((codebase.startsWith("file:")) && ((codebase.indexOf("%")) != -1)) {
					baseURL = new URL(URLDecoder.decode(codebase));
				}
			} catch (Throwable e) {

			}
		}

		if(baseURL == null) {
			baseURL = documentURL;
		}

		Trace.println(new StringBuffer().append("baseURL is ").append(baseURL).toString(), 2);
		Trace.println(new StringBuffer().append("documentURL is ").append(documentURL).toString(), 2);
	}

	/**
	 * Names are matched in lower case, so "WIDTH" and "width" are one parameter. A value found in
	 * the HTML is cached in atts; a null value is not cached, so the lookup repeats on each call.
	 * Cached values are trimmed again on every read.
	 */
	public String getParameter(String name) {
		String value = null;
		name = name.toLowerCase(Locale.ENGLISH);

		if((atts.get(name)) != null) {
			value = ((String) (atts.get(name)));
		} else {
			try {
				value = getParameterFromHTML(name);
			} catch (Throwable e) {
				Trace.printException(e);
			}

			if(value != null) {
				atts.put(name.toLowerCase(Locale.ENGLISH), value);
			}
		}

		if(value != null) {
			value = trimWhiteSpaces(value);
		}

		return value;
	}

	public Hashtable getParameters() {
		// Returns a shallow copy, so callers can add or remove entries without changing this
		// viewer's parameters.
		return ((Hashtable) (atts.clone()));
	}

	protected abstract String getParameterFromHTML(String name);

	public void setParameter(String name, Object value) {
		name = name.toLowerCase(Locale.ENGLISH);
		// The value is stored as its trimmed toString() form, so value must not be null.
		atts.put(name, trimWhiteSpaces(value.toString()));
	}

	// Drops line feeds, form feeds, carriage returns and tabs, then trims
	private String trimWhiteSpaces(String text) {
		if(text == null) {
			return text;
		}

		StringBuffer buffer = new StringBuffer();
		int index = 0;

		while(index < (text.length())) {
			char ch = text.charAt(index);
			skipLineBreak: {
				if(ch != 10) {
					if(ch == 12) {
						break skipLineBreak;
					}
				} else {
					break skipLineBreak;
				}

				skipReturnOrTab: {
					if(ch != 13) {
						if(ch == 9) {
							break skipReturnOrTab;
						}
					} else {
						break skipReturnOrTab;
					}

					buffer.append(ch);
					++index;

					continue;
				}

				++index;

				continue;
			}

			++index;
		}

		return buffer.toString().trim();
	}

	public URL getDocumentBase() {
		return documentURL;
	}

	public void setDocumentBase(URL url) {
		documentURL = url;

		try {
			String text = (documentURL.toString());

			// Same decoding rule as the code base: only file: URLs containing '%' are rewritten,
			// and any failure leaves the given URL in place.
			if((text.startsWith("file:")) && ((text.indexOf("%")) != -1)) {
				documentURL = new URL(URLDecoder.decode(text));
			}
		} catch (Throwable e) {

		}
	}

	public URL getCodeBase() {
		return baseURL;
	}

	public int getWidth() {
		String width = getParameter("width");

		if(width != null) {
			try {
				return Integer.valueOf(width);
			} catch (NumberFormatException e) {
				// a percentage such as "50%" is no pixel count: 0, as when it is missing
			}
		}

		return 0;
	}

	public int getHeight() {
		String height = getParameter("height");

		if(height != null) {
			try {
				return Integer.valueOf(height);
			} catch (NumberFormatException e) {
				// a percentage such as "50%" is no pixel count: 0, as when it is missing
			}
		}

		return 0;
	}

	/**
	 * A classid of the form "java:Foo.class" wins and yields "Foo.class", but only if text follows
	 * the prefix. Otherwise java_code is preferred over code.
	 */
	public String getCode() {
		String classId = getParameter("classid");
		String code = null;

		if(classId != null) {
			int javaIndex = classId.indexOf("java:");

			if(javaIndex > -1) {
				String className = classId.substring(javaIndex + 5);

				if((className != null) && !(className.equals(""))) {
					return className;
				}
			}
		}

		if((code = getParameter("java_code")) == null) {
			code = getParameter("code");
		}

		return code;
	}

	public String getJarFiles() {
		return cookedJars;
	}

	public String getClassLoaderCacheKey() {
		String policy = getParameter("classloader-policy");

		if((policy == null) || !(policy.equals("classic"))) {
			if(classLoaderCacheKey == null) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(getCodeBase());
				String archive = getParameter("cache_archive");

				if(archive != null) {
					buffer.append(",");
					buffer.append(archive);
				}

				if((archive = getParameter("java_archive")) != null) {
					buffer.append(",");
					buffer.append(archive);
				}

				if((archive = getParameter("archive")) != null) {
					buffer.append(",");
					buffer.append(archive);
				}

				classLoaderCacheKey = (buffer.toString());
			}

			return classLoaderCacheKey;
		}

		return super.getClassLoaderCacheKey();
	}

	protected Vector getLocalJarFiles() {
		String separator = File.separator;
		String libPath = new StringBuffer().append(System.getProperty("java.home")).append(separator).append("lib").toString();
		final String appletPath = new StringBuffer().append(libPath).append(separator).append("applet").toString();
		return getJarFilesFromPath(appletPath);
	}

	/**
	 * Returns null when the directory is missing; otherwise it returns one File for each name
	 * ending in ".jar". The suffix check is case-sensitive, so ".JAR" files are skipped.
	 */
	private Vector getJarFilesFromPath(String path) {
		File directory = new File(path);

		if(!(directory.exists())) {
			return null;
		}

		FilenameFilter jarFilter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".jar");
			}
		}; 
		String[] names = directory.list(jarFilter);
		Vector jars = new Vector();
		String separator = File.separator;

		int index = 0;

		while(index < (names.length)) {
			String jarPath = new StringBuffer().append(path).append(separator).append(names[index]).toString();
			(jars).add(new File(jarPath));
			++index;
		}

		return jars;
	}

	protected void loadJarFiles(final AppletClassLoader classloader) throws IOException, InterruptedException {
		String archive = getParameter("java_archive");

		if(archive == null) {
			archive = getParameter("archive");
		}

		Trace.println("Determine if the applet requests to install any JAR", 2);

		boolean installed = false;
		String cacheOption;
		String cacheArchive;

		try {
			cacheOption = getParameter("cache_option");
			cacheArchive = getParameter("cache_archive");
			String cacheVersion = getParameter("cache_version");
			StringBuffer buffer = new StringBuffer();
			buffer.append(new StringBuffer().append("Jar cache option: ").append(cacheOption).append("\n").toString());
			buffer.append(new StringBuffer().append("Jar archive(s): ").append(cacheArchive).append("\n").toString());
			buffer.append(new StringBuffer().append("Jar cache version(s): ").append(cacheVersion).toString());
			Trace.println(buffer.toString(), 2);

			try {
				if(cacheOption == null) {
					installed = true;
				} else {
					// The cache handler's jars go straight into the loader, which must be a
					// PluginClassLoader. Any other loader throws a ClassCastException, which the
					// Throwable catch reports as a general error.
					Vector jarFilesPath = new JarCacheManager().selectHandler(cacheOption).getJarFilesPath(cacheArchive, cacheVersion, getCodeBase());

					if((jarFilesPath != null) && (jarFilesPath.size() > 0)) {
						((PluginClassLoader) classloader).addCacheJar(jarFilesPath);
					}

					installed = true;
				}
			} catch (InvalidCacheParameterException e) {
				Trace.printException(e, ResourceHandler.getMessage("applet_install.wrong_param"), ResourceHandler.getMessage("applet_install.caption"));
			} catch (PluginMutexException e) {
				Trace.printException(e, ResourceHandler.getMessage("applet_install.mutex_error"), ResourceHandler.getMessage("applet_install.caption"));
			} catch (IOException e) {
				Trace.printException(e, ResourceHandler.getMessage("applet_install.io_error"), ResourceHandler.getMessage("applet_install.caption"));
			} catch (JarCacheException e) {
				Trace.printException(e, ResourceHandler.getMessage("applet_install.jar_cache_error"), ResourceHandler.getMessage("applet_install.caption"));
			} catch (Throwable e) {
				Trace.printException(e, ResourceHandler.getMessage("applet_install.general_error"), ResourceHandler.getMessage("applet_install.caption"));
			}
		} finally {
			if(installed) {
				Trace.println("Applet Installation finished.", 2);
			} else {
				Trace.println("Applet Installation failed.", 2);
			}
		}

		// Let the browser load the cache archives along with the regular ones
		if((cacheOption == null) || cacheOption.equalsIgnoreCase("browser") || !installed) {
			if(archive == null) {
				archive = cacheArchive;
			} else if(cacheArchive != null) {
				archive = new StringBuffer().append(cacheArchive).append(",").append(archive).toString();
			}
		}

		// The lock serializes viewers that share one class loader entry, and the finally block
		// releases it even on the early return.
		ClassLoaderInfo info = ClassLoaderInfo.find(this);

		try {
			info.lock();

			// The jars from java.home/lib/applet are added only once for each shared loader entry,
			// and only to a PluginClassLoader.
			if(!info.getLocalJarsLoaded() && (classloader instanceof PluginClassLoader)) {
				((PluginClassLoader) classloader).addCacheJar(getLocalJarFiles());
				info.setLocalJarsLoaded(true);
			}

			if(archive == null) {
				return;
			}

			// Keep only the jars this class loader has not seen yet
			String jars = "";
			// Duplicates are dropped across viewers and within the list. For example, "a.jar,
			// b.jar,a.jar", when b.jar was already added, gives cookedJars "a.jar". If every jar
			// was seen, cookedJars is "" and the panel is still asked to load.
			StringTokenizer tokenizer = new StringTokenizer(archive, ",", false);

			while(tokenizer.hasMoreTokens()) {
				String jar = tokenizer.nextToken().trim();

				if(info.hasJar(jar)) {
					continue;
				}

				info.addJar(jar);

				if(jars.equals("")) {
					jars = jar;

					continue;
				}

				jars = new StringBuffer().append(jars).append(",").append(jar).toString();
			}

			cookedJars = jars;
			super.loadJarFiles(classloader);
		} finally {
			info.unlock();
		}
	}

	public String getSerializedObject() {
		// java_object is preferred over object, as java_code is over code.
		return getParameter("java_object") == null ? getParameter("object") : getParameter("java_object") ;
	}

	/**
	 * Hides a BeansApplet wrapper, so callers see null rather than the wrapper; getViewedObject
	 * returns the wrapped bean instead.
	 */
	public Applet getApplet() {
		Applet applet = super.getApplet();

		if(applet != null) {
			if(applet instanceof BeansApplet) {
				return null;
			}

			return applet;
		}

		return null;
	}

	public Object getViewedObject() {
		Applet applet = super.getApplet();
		return (applet instanceof BeansApplet) ? ((((BeansApplet) applet).bean)) : ((Object)applet);
	}

	public AppletContext getAppletContext() {
		return appletContext;
	}

	/**
	 * Draws only while nothing is viewed and the box is at least 100 by 25. The message is
	 * centered: width 200 with text 80 wide gives x 60, and height 50 with ascent 10 gives y 30.
	 */
	public void paint(Graphics graphics) {
		if(getViewedObject() != null) {
			return;
		}

		if (graphics != null) {
			graphics.setColor(Color.black);
			Dimension dim = getSize();
			
			if (dim.width < 100 || dim.height < 25) {
				return;
			}

			Font font = graphics.getFont();
			FontMetrics fontMetrics = null;
			
			if (font != null) {
				fontMetrics = graphics.getFontMetrics(font);
			}

			String waitingMessage = null;
			
			synchronized (this.grayBoxLock) {
				waitingMessage = getWaitingMessage();
			}

			if (dim != null && fontMetrics != null) {
				graphics.drawString(waitingMessage, ((dim.width - fontMetrics.stringWidth(waitingMessage)) / 2), ((fontMetrics.getAscent() + dim.height) / 2));
			}
		}
	}

	/**
	 * Never returns null, so paint can measure the result without checking.
	 */
	public String getWaitingMessage() {
		if(waitingMessage == null) {
			return "";
		}

		return waitingMessage;
	}

	protected void load(InputStream inputStream) {
		is = inputStream;
	}

	/**
	 * Without a stream from load, the panel creates the applet from its class. A deserialized
	 * applet clears doInit.
	 */
	protected Applet createApplet(AppletClassLoader classLoader) throws ClassNotFoundException, IllegalAccessException, IOException, InstantiationException, InterruptedException {
		if(is == null) {
			return super.createApplet(classLoader);
		}

		Applet applet = ((Applet) new AppletObjectInputStream(is, classLoader).readObject());
		doInit = false;

		// Thread.interrupted clears the flag, so it is set again before returning null. The stream
		// is kept in that case and cleared only after a successful read.
		if(Thread.interrupted()) {
			try {
				status = 0;
				showAppletStatus("death");
			} catch (Throwable e) {
				Thread.currentThread().interrupt();

				return null;
			}

			Thread.currentThread().interrupt();

			return null;
		}

		is = null;

		return applet;
	}

	/**
	 * Uses the name parameter first, then the code with ".class" removed ("pkg.Foo.class" gives
	 * "pkg.Foo"), then the serialized object with ".ser" removed ("Applet.ser" gives "Applet").
	 */
	public String getName() {
		String name = getParameter("name");

		if(name != null) {
			return name;
		}

		name = getCode();

		if(name != null) {
			int suffixIndex = name.lastIndexOf(".class");

			if(suffixIndex != -1) {
				name = name.substring(0, suffixIndex);
			}
		} else {
			name = getSerializedObject();

			if(name != null) {
				int suffixIndex = name.lastIndexOf(".ser");

				if(suffixIndex != -1) {
					name = name.substring(0, suffixIndex);
				}
			}
		}

		return name;
	}

	protected String getHandledType() {
		return getMessage("java_applet");
	}

	public void setStatus(int newStatus) {
		status = newStatus;
	}

	public void showActivatorAppletStatus(String message) {
		showAppletStatus(message);
	}

	public void showActivatorAppletLog(String message) {
		showAppletLog(message);
	}

	public void setDoInit(boolean value) {
		doInit = value;
	}

	public static String getMessage(String key) {
		return ResourceHandler.getMessage(key);
	}

	public static String [] getMessageArray(String key) {
		return ResourceHandler.getMessageArray(key);
	}

	/**
	 * Loaders are created as PluginClassLoader, which loadJarFiles needs in order to add cache and
	 * local jars.
	 */
	protected AppletClassLoader createClassLoader(URL codebase) {
		return new PluginClassLoader(codebase);
	}

	protected static ProxyHandler getDefaultProxyHandler(int proxyType, String proxyList, String proxyOverride) {
		return new ActivatorProxyHandler(proxyType, proxyList, proxyOverride);
	}

	/**
	 * The error text replaces the waiting message and a repaint is requested, so the box shows the
	 * failure instead of the loading text.
	 */
	protected void showAppletException(Throwable throwable) {
		super.showAppletException(throwable);

		if(fShowException) {
			Trace.printException(throwable);
		}

		waitingMessage = (throwable.toString());
		repaint();
	}

	/**
	 * Trace callback. Bit 4 puts the message in the box while nothing is viewed; otherwise bit 1
	 * sends it to the status bar. With flags 5 only the box is updated.
	 */
	public void println(String message, int flags) {
		if((flags & 4) == 4) {
			if(getViewedObject() == null) {
				synchronized(grayBoxLock) {
					waitingMessage = message;
				}

				repaint();
			}
		} else if((flags & 1) == 1) {
			AppletContext context = getAppletContext();

			if(context != null) {
				context.showStatus(message);
			}
		}
	}

	// Cuts the URL at the first '#' or '?' and turns the first '|' into ':'
	public String canonicalizeDocumentURL(String url) {
		// For "file|/a/b.html?x=1#top", the cut is at '?', the lower of the two indexes. This
		// gives "file|/a/b.html" and then "file:/a/b.html". Only the first '|' is replaced.
		int cutIndex = -1;
		int hashIndex = url.indexOf(35);
		int queryIndex = url.indexOf(63);

		if((queryIndex != -1) && (hashIndex != -1)) {
			cutIndex = Math.min(hashIndex, queryIndex);
		} else if(hashIndex != -1) {
			cutIndex = hashIndex;
		} else if(queryIndex != -1) {
			cutIndex = queryIndex;
		}

		String base;

		if(cutIndex == -1) {
			base = url;
		} else {
			base = url.substring(0, cutIndex);
		}

		StringBuffer buffer = new StringBuffer(base);
		int barIndex = (buffer.toString()).indexOf("|");

		if(barIndex >= 0) {
			buffer.setCharAt(barIndex, ':');
		}

		return buffer.toString();
	}

	/**
	 * Registered in the constructor and removed on close; it ignores every state change.
	 */
	private static class AppletEventListener implements AppletListener {
		public void appletStateChanged(AppletEvent event) {

		}
	}
}
