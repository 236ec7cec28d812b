/*
 * Holds a pair of SHA and MD5 digest byte arrays, keeping the arrays passed in as they are.
 */
package apple.jam;

/************************************************************************************************************************
*
*   class HashValues
*
*************************************************************************************************************************/
		
class HashValues
{
	byte[] sha;
	byte[] md5;
	
	HashValues	(byte[] pSHA,byte[] pMD5)
	{
		sha = pSHA;
		md5 = pMD5;
	}
}
