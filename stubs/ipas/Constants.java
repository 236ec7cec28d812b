/*
 * Stands in for the iPAS host application's Constants (the host that loads ipas.commands can't be
 * had): the line end of the mails it builds and the product's web address.
 */
package ipas;

public class Constants
{
	public static final String LINEFEED = "\r\n";
	public static final String IPAS_WEB_SITE = "www.examplesoft.example";
}
