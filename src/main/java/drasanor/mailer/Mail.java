/*
 * Holds one outgoing e-mail: recipient, sender, reply address, subject, body text and a list of
 * attachment file paths. The body can be set directly or read from a URL or a file. Placeholder
 * text in it can then be filled in with replaceMessageText, and getSize reports the total size of
 * the attachments.
 */
package drasanor.mailer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import drasanor.toolkit.FileUtils;

public class Mail 
{
	public Mail() 
	{
	}

	public Mail(long mailID)
	{
		this.mailID = mailID;
	}

	public void setSendTo(String text)
	{
		this.sendTo = text;
	}

	public void setFrom(String text)
	{
		from = text;
	}

	public void setSubject(String text)
	{
		subject = text;
	}

	public void setMessage(String text)
	{
		message = text;
	}

	/**
	 * Reads the resource line by line and ends every line, including the last, with CR LF,
	 * whatever line endings it had; the reader is closed even when reading fails.
	 */
	public void setMessage(URL location) throws IOException
	{
		StringBuffer buffer = new StringBuffer();

		InputStream stream = location.openStream();

		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				buffer.append(line);
				buffer.append('\r');
				buffer.append('\n');
			}
		}
		finally
		{
			reader.close();
		}

		setMessage(buffer.toString());
	}

	public void setMessageFile(String fullFileName) throws MalformedURLException, IOException
	{
		// Prefixes the path with 'file:' so the file is read through setMessage(URL) with the same
		// CR LF line endings.
		setMessage(new URL(new StringBuffer().append("file:").append(fullFileName).toString()));
	}

	public void setReplyTo(String text)
	{
		replyTo = text;
	}

	public void addAttachment(String path)
	{
		attachments.addElement(path);
	}

	public long getMailID()
	{
		return mailID;
	}

	public String getSendTo()
	{
		return sendTo;
	}


	public String getFrom()
	{
		return from;
	}

	public String getSubject()
	{
		return subject;
	}

	public String getMessage()
	{
		return message;
	}

	public String getReplyTo()
	{
		return replyTo;
	}
	public Vector getAttachments()
	{
		return attachments;
	}

	/**
	 * Sums FileUtils.fileSize over the attachment paths; the body and header fields are not
	 * counted, and a mail with no attachments gives 0.
	 */
	public long getSize()
	{
		long size = 0;
		for (int i=0; i < attachments.size(); i++)
		{
			size += FileUtils.fileSize((String)attachments.elementAt(i));
		}

		return size;
	}

	/**
	 * Replaces only the first occurrence of fieldName and leaves later ones as they are. The
	 * message must be set first, because a null message makes indexOf throw NullPointerException.
	 */
	public void replaceMessageText(String fieldName, String value)
	{
		int pos = message.indexOf(fieldName);
		if (pos == -1) return; // field not found

		StringBuffer buffer = new StringBuffer(message);
		buffer.replace(pos, pos + fieldName.length(), value);
		message = buffer.toString();
	}


	/**
	 * Field initializers run before a constructor body, so Mail(long) overwrites this hash-based
	 * default.
	 */
	private long mailID = this.hashCode(); // internal mail id
	private String sendTo = null;
	private String from = null;
	private String replyTo = null;
	private String message = null;
	private String subject = null;
	private Vector attachments = new Vector();
}
