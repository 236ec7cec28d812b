/*
 * Carries a Mailer notification: a type code checked with isType, the Mail the mailer held when
 * the event was built, and an error message that only createMailErrorEvent sets. Mailer delivers
 * these events to listeners.
 */
package drasanor.mailer;

import java.util.EventObject;

public class MailerEvent extends EventObject
{
	private static final long serialVersionUID = 1L;
	public static int MAIL_SENT = 1;
  public static int MAIL_SENDING = 2;
  public static int MAIL_ERROR = 3;
  private int eventType = 0;
  private String errorMsg;
  private Mail mail;
	
	public MailerEvent(Mailer source, int eventType)
	{
		super(source);
		// The mail is captured now, so a later send that replaces the mailer's mail leaves this
		// event unchanged.
		this.mail = source.getMail();
		this.eventType = eventType;
	}
	
	/**
	 * Returns the mailer which fired the event.
	 * 
	 * @return mailer.
	 */
	public Mailer getMailer()
	{
		return (Mailer)getSource();
	}
	
	public boolean isType(int eventType)
	{
	  return this.eventType == eventType;
	}
	
	public String getErrorMsg()
	{
	  return this.errorMsg;
	}
  
  public Mail getMail()
  {
    return this.mail;
  }
  
  public boolean isMailID(long id)
  {
    // Assumes the mailer had a mail when the event was built; a null mail makes this throw.
    return this.mail.getMailID() == id;
  }
  
  public static MailerEvent createMailErrorEvent(Mailer source, String errorMsg)
  {
    MailerEvent e = new MailerEvent(source, MAIL_ERROR);
    e.errorMsg = errorMsg;

    return e;
  }
}
