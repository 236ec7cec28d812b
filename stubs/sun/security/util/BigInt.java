/*
 * Stands in for sun.security.util.BigInt of the JDK 1.1 security packages, which today's JDK no
 * longer has: an unsigned big number such as a certificate's serial number, written in hex.
 */
package sun.security.util;

import java.math.BigInteger;

public class BigInt
{
	private BigInteger value;

	public BigInt(BigInteger value)
	{
		this.value = value;
	}

	public String toString()
	{
		return value.toString(16);
	}
}
