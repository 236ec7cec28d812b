/*
 * Stands in for sun.security.provider.IdentityDatabase of the JDK 1.1 security packages, which
 * today's JDK no longer has: an identity scope kept in a file (identitydb.obj in user.home), read
 * when made and written by save(). Named by the security property "system.scope", it sets itself
 * as the system scope when loaded.
 */
package sun.security.provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Identity;
import java.security.IdentityScope;
import java.security.KeyManagementException;
import java.security.PublicKey;
import java.util.Enumeration;
import java.util.Hashtable;

public class IdentityDatabase extends IdentityScope
{
	private File file;
	private Hashtable identities = new Hashtable();

	static
	{
		setSystemScope(new IdentityDatabase(new File(System.getProperty("user.home"), "identitydb.obj")));
	}

	public IdentityDatabase(File file)
	{
		super(file.getName());
		this.file = file;

		if (file.exists())
		{
			try
			{
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));

				try
				{
					identities = (Hashtable) in.readObject();
				}
				finally
				{
					in.close();
				}
			}
			catch (Exception e)
			{
				// an unreadable database starts empty
			}
		}
	}

	public synchronized void save() throws IOException
	{
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));

		try
		{
			out.writeObject(identities);
		}
		finally
		{
			out.close();
		}
	}

	public int size()
	{
		return identities.size();
	}

	public Identity getIdentity(String name)
	{
		return (Identity) identities.get(name);
	}

	public synchronized Identity getIdentity(PublicKey key)
	{
		for (Enumeration e = identities.elements(); e.hasMoreElements();)
		{
			Identity identity = (Identity) e.nextElement();

			if (key != null && key.equals(identity.getPublicKey()))
				return identity;
		}

		return null;
	}

	public synchronized void addIdentity(Identity identity) throws KeyManagementException
	{
		Identity named = getIdentity(identity.getName());
		Identity keyed = getIdentity(identity.getPublicKey());

		if ((named != null && named != identity) || (keyed != null && keyed != identity))
			throw new KeyManagementException("another identity in " + getName() + " has the name or key of " + identity.getName());

		identities.put(identity.getName(), identity);
	}

	public synchronized void removeIdentity(Identity identity) throws KeyManagementException
	{
		if (identities.remove(identity.getName()) == null)
			throw new KeyManagementException("identity not in " + getName() + ": " + identity.getName());
	}

	public Enumeration identities()
	{
		return identities.elements();
	}
}
