/*
 * Stands in for the iPAS host application's Mail article (the host that loads ipas.commands can't
 * be had): one outgoing mail of a given type, its addresses, subject, message and attached files.
 */
package ipas.articles;

import java.util.Vector;

public class Mail
{
	public static final int STANDARD_EMAIL = 0;
	public static final int REGISTRATION = 1;

	private int type;
	private String sendTo;
	private String from;
	private String subject;
	private String message;
	private String replyTo;
	private Vector attachments = new Vector();

	public Mail(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	public void setSendTo(String sendTo)
	{
		this.sendTo = sendTo;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setReplyTo(String replyTo)
	{
		this.replyTo = replyTo;
	}

	public void addAttachment(String path)
	{
		attachments.addElement(path);
	}
}
