/*
 * Stands in for sun.security.provider.SystemIdentity of the JDK 1.1 security packages, which
 * today's JDK no longer has: an identity of an identity scope that can be marked trusted (through
 * TrustPass).
 */
package sun.security.provider;

import java.security.Identity;
import java.security.IdentityScope;
import java.security.KeyManagementException;

public class SystemIdentity extends Identity
{
	private boolean trusted = false;

	public SystemIdentity(String name, IdentityScope scope) throws KeyManagementException
	{
		super(name, scope);
	}

	void setTrusted(boolean trusted)
	{
		this.trusted = trusted;
	}
}
