package drasanor.mailer;

import ipworks.Filemailer;
import ipworks.FilemailerConnectionStatusEvent;
import ipworks.FilemailerEndTransferEvent;
import ipworks.FilemailerErrorEvent;
import ipworks.FilemailerEventListener;
import ipworks.FilemailerPITrailEvent;
import ipworks.FilemailerStartTransferEvent;
import ipworks.FilemailerTransferEvent;
import ipworks.IPWorksException;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.SwingUtilities;

import drasanor.ftp.manager.FTPManagerException;
import drasanor.toolkit.IniFile;
import drasanor.toolkit.ParameterDecoder;

/**
 * Sends one Mail at a time on a background thread. Reports MAIL_SENDING, MAIL_SENT and MAIL_ERROR
 * to listeners on the Swing event thread.
 */
public class Mailer
  implements Runnable, FilemailerEventListener 
{
  /** Trace flag. */
  private boolean trace = false;
  /** Filemailer thread. */
  private Thread  thread        = null;
  /**
   * run() replaces this instance with a new Filemailer for every send and sets it to null when the
   * send ends.
   */
  private Filemailer filemailer = new Filemailer();
  private Frame parentFrame;
  private Mail mail;
  private MailParameters mailParameters;
  private boolean firewallEnabled = false;
  private String  firewallHost;
  private String  firewallUser;
  private String  firewallPassword;
  private int     firewallPort;
  private int firewallType;
  private Vector listeners      = new Vector();

  /**
   * Constructor.
   *
   * @param mailParameterPath path of the mail parameter file used to initialize the mailer.
   */
  public Mailer(Frame parentFrame, String mailParameterPath, ParameterDecoder decoder, IniFile settings) 
  {
    // Constructor failures are printed, not thrown. If the parameter file cannot be read,
    // mailParameters stays null, and the next run() reports a mail error instead of sending.
    try
    {
    	this.parentFrame = parentFrame;
    	
    	try
    	{
      	this.mailParameters = new MailParameters(mailParameterPath, decoder);
    	}
    	catch(Exception ex)
    	{
    		// Caught by the outer handler below, so the rest of the setup is skipped, including
    		// listener registration.
    		throw new FTPManagerException("Mail Parameter file read error.", FTPManagerException.FTP_SETUP_ERROR);
    	}
      
      // Include firewall setups
      if(settings != null)
      {
	      this.firewallEnabled = settings.getBoolLine("Firewall", "Enable", false);
	      
	      if(this.firewallEnabled == true)
	      {
					this.firewallHost = settings.getEncodedLine("Firewall", "Host",     "");
					this.firewallUser = settings.getEncodedLine("Firewall", "User",     "");
					this.firewallPassword   	= settings.getEncodedLine("Firewall", "Password", "");
					// A non-numeric port throws NumberFormatException. That also skips the type
					// lookup and listener registration, leaving firewallType at 0.
					this.firewallPort       	= Integer.valueOf(settings.getEncodedLine("Firewall", "Port",     "0")).intValue();
					String type             	= settings.getEncodedLine("Firewall", "Type",     "Tunnel"); 

	      	// Firewall types: 1 = tunnel, 2 = SOCKS4, 3 = SOCKS5.
	      	if(type.equalsIgnoreCase("tunnel"))
		      	this.firewallType = 1;

	      	// Matching ignores case; an unrecognised type leaves firewallType at 0.
	      	if(type.equalsIgnoreCase("socks4"))
		      	this.firewallType = 2;

	      	if(type.equalsIgnoreCase("socks5"))
		      	this.firewallType = 3;
	      }
      }
      
      // Registers on the constructor's instance only.
      this.filemailer.addFilemailerEventListener(this);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
	/** 
   * Handles connectionStatus events.
   *
   * @param connectionStatusEvent occurred event.
   */
  public void connectionStatus(FilemailerConnectionStatusEvent connectionStatusEvent)
  {
    // Do nothing.
  }
  
  /**
   * Handles endTransfer events.
   *
   * @param endTransferEvent occurred event.
   */
  public void endTransfer(FilemailerEndTransferEvent endTransferEvent)
  {
    // Do nothing.
  }
  
  /**
   * Handles PITrail events.
   *
   * @param pITrailEvent occurred event.
   */
  public void PITrail(FilemailerPITrailEvent pITrailEvent)
  {
    if (this.trace)
      System.out.println("### " + pITrailEvent.message);
  }
  
  /**
   * Handles startTransfer events. 
   *
   * @param startTransferEvent occurred event.
   */
  public void startTransfer(FilemailerStartTransferEvent startTransferEvent)
  {
    // Do nothing.
  }
  
  /**
   * Handles transfer events.
   *
   * @param transferEvent occurred event.
   */
  public void transfer(FilemailerTransferEvent transferEvent)
  {
    // Do nothing.
  }
  
  /**
   * Handles error events.
   *
   * @param errorEvent occurred event.
   */
  public void error(FilemailerErrorEvent errorEvent)
  {
    // Do nothing
  }
  
  /**
   * Busy from send() until run() clears the thread field, whether the send succeeded or failed.
   */
  public boolean isMailerBusy()
  {
    return thread != null;
  }
  
  /**
   * Interrupts only while a send is running; an IPWorksException from interrupt() is ignored.
   */
  public void cancel()
  {
    try
    {
      if (isMailerBusy() && this.filemailer != null)
        this.filemailer.interrupt();
    }
    catch (IPWorksException ex)
    {
      // Do nothing.
    }
  }
  
  /**
   * Runs on the thread created by send(). MAIL_SENDING is fired before any setup, so listeners
   * hear of every attempt, including one that fails during configuration.
   */
  public void run()
  {
    try
    {
      fireMailerEvent(new MailerEvent(this, MailerEvent.MAIL_SENDING));
      this.filemailer = new Filemailer();
      this.filemailer.addFilemailerEventListener(this);
      this.filemailer.setMailServer(this.mailParameters.getMailHost());
      this.filemailer.setUser(this.mailParameters.getMailUser());
      this.filemailer.setPassword(this.mailParameters.getMailPwd());
      
		  if(this.firewallEnabled == true)
		  {
			  this.filemailer.setFirewallHost(this.firewallHost);
			  this.filemailer.setFirewallUser(this.firewallUser);
			  this.filemailer.setFirewallPassword(this.firewallPassword);
			  this.filemailer.setFirewallType(this.firewallType);
		  
			  // A port of 0 keeps the Filemailer default firewall port.
			  if (this.firewallPort != 0)
			    this.filemailer.setFirewallPort(this.firewallPort);
		  }
      
      this.filemailer.setMessageId("*");
      this.filemailer.setSendTo(this.mail.getSendTo());
      this.filemailer.setFrom(this.mail.getFrom());
      this.filemailer.setSubject(this.mail.getSubject());
      this.filemailer.setMessageText(this.mail.getMessage());
      this.filemailer.setReplyTo(this.mail.getReplyTo());
      
      Vector attachments = this.mail.getAttachments();
      
      // Each attachment element must be a String path; anything else throws ClassCastException
      // here and is reported as a mail error.
      for (int i = 0; i < attachments.size(); i++)
        this.filemailer.addAttachment((String)attachments.elementAt(i));
    }
    catch (Exception ex)
    {
      // A setup failure ends the thread here with MAIL_ERROR only, and no MAIL_SENT follows. The
      // message may be null.
      fireMailerEvent(MailerEvent.createMailErrorEvent(this, ex.getMessage()));
      if (this.trace)
        System.out.println("THREAD ENDED: " + this.thread.getName());
      
      this.filemailer = null;
      this.thread = null;
      return;
    }
      
    // This check chooses the mail port setting.
		// Try port 25 first, then fall back to 587.
		boolean sent = true;
		try
		{
      // Any failure on port 25 is retried on 587; only the 587 failure is reported.
      this.filemailer.setMailPort(25);
      this.filemailer.send();
		}
		catch (Exception ex2)
		{
    	try
    	{
	      this.filemailer.setMailPort(587);
	      this.filemailer.send();
    	}
    	catch (Exception ex3)
      {
    	  fireMailerEvent(MailerEvent.createMailErrorEvent(this, ex3.getMessage()));
    	  sent = false;
      }
		}
    
    // Fired only when one of the sends succeeded; a failed retry gives listeners MAIL_ERROR only.
    if (sent)
      fireMailerEvent(new MailerEvent(this, MailerEvent.MAIL_SENT));
    
    if (this.trace)
      System.out.println("THREAD ENDED: " + this.thread.getName());
    
    this.filemailer.removeFilemailerEventListener(this);
    this.filemailer = null;
    // Cleared last so isMailerBusy() stays true until the Filemailer has been released.
    this.thread = null;
  }
  
  /**
   * Events are delivered later on the Swing event thread, and the listener list is read at
   * delivery time, not when the event is fired. Each listener gets the one callback matching the
   * event type.
   */
  private synchronized void fireMailerEvent(MailerEvent e)
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
        for (int i = 0; i < listeners.size(); i++)
        {
          if (e.isType(MailerEvent.MAIL_SENDING))
            ((MailerListener)listeners.elementAt(i)).mailSending(e);
          if (e.isType(MailerEvent.MAIL_SENT))
            ((MailerListener)listeners.elementAt(i)).mailSent(e);
          if (e.isType(MailerEvent.MAIL_ERROR))
            ((MailerListener)listeners.elementAt(i)).mailError(e);
        }
      }
    };
    
    try
    {
      SwingUtilities.invokeLater(r);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Starts a new thread unless isMailerBusy(), in which case it returns false. The mail field is
   * replaced, and events built afterwards carry the newest mail. Returns true when started.
   */
  public synchronized boolean send(Mail mail)
  {
    if (isMailerBusy())
      return false;
    this.mail = mail;
    this.thread = new Thread(this);
    this.thread.setName("Mailer");
    this.thread.start();
      
    if (this.trace)
      System.out.println("THREAD STARTED: " + this.thread.getName());
      
    return true;
  }
  
  /**
   * Sends only if wasEMailClicked() is true once setVisible(true) returns.
   */
  public void preview(Mail mail)
  {
  	MailPreview preview = new MailPreview(parentFrame, mail);
  	preview.setVisible(true);
  	
  	if(preview.wasEMailClicked() == true)
  	{
  		this.send(mail);
  	}
  }
  
  public Mail getMail()
  {
    return this.mail;
  }

  /**
   * Sets the trace flag.
   * 
   * @param enabled true traces in the console.
   */
  public void setTrace(boolean enabled)
  {
    this.trace = enabled;
  }
  
  /**
   * Adds an mailer listener to the Mailer.
   * 
   * @param l the mailer listener to be added.
   */
  public synchronized void addListener(MailerListener l)
  {
    this.listeners.addElement(l);
  }
  /**
   * Removes an mailer listener from the Mailer.
   * 
   * @param l the mailerlistener to be removed.
   */
  public synchronized void removeListener(MailerListener l)
  {
    this.listeners.removeElement(l);
  }
}
