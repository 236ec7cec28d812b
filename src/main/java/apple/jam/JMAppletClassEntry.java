/*
 * Records a class's bytes as a slice of a shared buffer, together with its name and identities.
 * hashCode comes from the name, while equality stays object identity.
 */
package apple.jam;

import java.security.Identity;

/************************************************************************************************************************
*
*   class JMAppletClassEntry
*
*************************************************************************************************************************/
		
class JMAppletClassEntry
{
	byte[] classBuf;
	/**
	 * The class bytes are classBuf from start, for len bytes.
	 */
	int start, len;
	String name;
	Identity[] ids;

	JMAppletClassEntry(byte[] pClass, int pStart, int pLen, String pName, Identity[] pIDs)
	{
		classBuf = pClass;
		start = pStart;
		len = pLen;
		name = pName;
		ids = pIDs;
	}
	
	public int hashCode()
	{
		return name.hashCode();
	}
	
	public String toString()
	{
		return "className="+name;
	}
}
