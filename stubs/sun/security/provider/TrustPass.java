/*
 * Stands in for sun.security.provider.TrustPass of the JDK 1.1 security packages, which today's
 * JDK no longer has: lets code outside the package mark a SystemIdentity trusted or not.
 */
package sun.security.provider;

public class TrustPass
{
	public static void setTrusted(SystemIdentity identity, boolean trusted)
	{
		identity.setTrusted(trusted);
	}
}
