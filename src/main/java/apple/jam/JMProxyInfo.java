package apple.jam;

/**
 * The settings of one network proxy, read from and written to the system properties by
 * JMAppletSecurity.
 */
class JMProxyInfo {
	boolean itsSet;
	String itsName;
	int itsPort;
}
