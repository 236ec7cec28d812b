/*
 * Stands in for IP*Works' ipworks.Filemailer (the component library can't be had): an SMTP client
 * that sends one mail with file attachments. The sending is handed on to Jakarta Mail (angus-mail).
 * A firewall of type 1 is an HTTP tunnel, 2 and 3 a SOCKS proxy. A message id of "*" lets the mail
 * library make one. interrupt() closes the connection of a send under way.
 */
package ipworks;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

public class Filemailer
{
	private String mailServer = "";
	private int mailPort = 25;
	private String user = "";
	private String password = "";
	private String firewallHost = "";
	private String firewallUser = "";
	private String firewallPassword = "";
	private int firewallType = 0;
	private int firewallPort = 0;
	private String messageId = "*";
	private String sendTo = "";
	private String from = "";
	private String subject = "";
	private String messageText = "";
	private String replyTo = "";
	private Vector attachments = new Vector();
	private Vector listeners = new Vector();
	private Transport transport;

	public void addFilemailerEventListener(FilemailerEventListener l) { listeners.addElement(l); }
	public void removeFilemailerEventListener(FilemailerEventListener l) { listeners.removeElement(l); }
	public void setMailServer(String mailServer) { this.mailServer = mailServer; }
	public void setMailPort(int mailPort) { this.mailPort = mailPort; }
	public void setUser(String user) { this.user = user; }
	public void setPassword(String password) { this.password = password; }
	public void setFirewallHost(String firewallHost) { this.firewallHost = firewallHost; }
	public void setFirewallUser(String firewallUser) { this.firewallUser = firewallUser; }
	public void setFirewallPassword(String firewallPassword) { this.firewallPassword = firewallPassword; }
	public void setFirewallType(int firewallType) { this.firewallType = firewallType; }
	public void setFirewallPort(int firewallPort) { this.firewallPort = firewallPort; }
	public void setMessageId(String messageId) { this.messageId = messageId; }
	public void setSendTo(String sendTo) { this.sendTo = sendTo; }
	public void setFrom(String from) { this.from = from; }
	public void setSubject(String subject) { this.subject = subject; }
	public void setMessageText(String messageText) { this.messageText = messageText; }
	public void setReplyTo(String replyTo) { this.replyTo = replyTo; }
	public void addAttachment(String path) { attachments.addElement(path); }

	/**
	 * Sends the mail to the mail server and waits until it is accepted.
	 */
	public void send() throws IPWorksException
	{
		if (mailServer == null || mailServer.length() == 0)
			throw new IPWorksException("No mail server is set.");

		Properties properties = new Properties();
		// A firewall type other than 1, 2 or 3 leaves the connection direct, and a SOCKS firewall
		// (2 or 3) gets no user or password in this stub, since only the HTTP tunnel is given them
		// below; IP*Works applies FirewallUser and FirewallPassword to any firewall that asks for
		// authentication.
		String proxy = firewallType == 1 ? "mail.smtp.proxy." : firewallType == 2 || firewallType == 3 ? "mail.smtp.socks." : null;

		if (proxy != null && firewallHost != null && firewallHost.length() > 0)
		{
			properties.put(proxy + "host", firewallHost);
			if (firewallPort != 0)
				properties.put(proxy + "port", "" + firewallPort);
			if (firewallType == 1 && firewallUser != null && firewallUser.length() > 0)
			{
				properties.put(proxy + "user", firewallUser);
				properties.put(proxy + "password", firewallPassword);
			}
		}

		boolean login = user != null && user.length() > 0;
		properties.put("mail.smtp.auth", "" + login);
		fire(new FilemailerStartTransferEvent(this));

		try
		{
			MimeMessage message = new MimeMessage(Session.getInstance(properties))
			{
				protected void updateMessageID() throws MessagingException
				{
					if (messageId == null || messageId.equals("*"))
						super.updateMessageID();
					else
						setHeader("Message-ID", messageId);
				}
			};

			message.setFrom(new InternetAddress(from));
			message.setRecipients(MimeMessage.RecipientType.TO, InternetAddress.parse(sendTo));
			if (replyTo != null && replyTo.length() > 0)
				message.setReplyTo(InternetAddress.parse(replyTo));
			message.setSubject(subject);

			MimeMultipart parts = new MimeMultipart();
			MimeBodyPart text = new MimeBodyPart();
			text.setText(messageText == null ? "" : messageText);
			parts.addBodyPart(text);

			for (int i = 0; i < attachments.size(); i++)
			{
				MimeBodyPart attachment = new MimeBodyPart();
				attachment.attachFile(new File((String)attachments.elementAt(i)));
				parts.addBodyPart(attachment);
			}

			message.setContent(parts);
			message.saveChanges();

			synchronized (this)
			{
				transport = message.getSession().getTransport("smtp");
			}

			try
			{
				transport.connect(mailServer, mailPort, login ? user : null, login ? password : null);
				transport.sendMessage(message, message.getAllRecipients());
			}
			finally
			{
				transport.close();
			}
		}
		catch (MessagingException | IOException ex)
		{
			fire(new FilemailerErrorEvent(this));
			throw new IPWorksException(ex.getMessage());
		}

		fire(new FilemailerEndTransferEvent(this));
	}

	/**
	 * Ends a send under way by closing its connection; the send then fails.
	 */
	public synchronized void interrupt() throws IPWorksException
	{
		try
		{
			if (transport != null)
				transport.close();
		}
		catch (MessagingException ex)
		{
			throw new IPWorksException(ex.getMessage());
		}
	}

	/**
	 * In this stub listeners hear only start, end and error, and each send fires start and then
	 * either end or error; IP*Works' Filemailer also reports Transfer, PITrail and
	 * ConnectionStatus events, which nothing in this class ever creates.
	 */
	private void fire(Object event)
	{
		for (int i = 0; i < listeners.size(); i++)
		{
			FilemailerEventListener l = (FilemailerEventListener)listeners.elementAt(i);

			if (event instanceof FilemailerStartTransferEvent)
				l.startTransfer((FilemailerStartTransferEvent)event);
			else if (event instanceof FilemailerEndTransferEvent)
				l.endTransfer((FilemailerEndTransferEvent)event);
			else
				l.error((FilemailerErrorEvent)event);
		}
	}
}
