package drasanor.mailer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import drasanor.toolkit.Decoder;

class MailerTest
{
	@TempDir
	Path dir;

	private BlockingQueue<String> listen(Mailer mailer)
	{
		// Unbounded and thread-safe, because callbacks can come from another thread while the test
		// waits in poll.
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		mailer.addListener(new MailerListener()
		{
			public void mailSent(MailerEvent e) { events.add("sent"); }
			public void mailSending(MailerEvent e) { events.add("sending"); }
			public void mailError(MailerEvent e) { events.add("error"); }
		});
		return events;
	}

	@Test
	void sendsSubjectBodyAndAttachmentToTheMailServerOfTheParameterFile() throws Exception
	{
		// The server listens only on the loopback address, port 25, which must be free for start
		// to succeed.
		GreenMail server = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		server.start();
		try
		{
			// The file holds a leading # line, the host, and empty user name and password values.
			Path parameters = Files.write(dir.resolve("mail.txt"), Arrays.asList("# mail server", "Mail Host Name = 127.0.0.1", "Mail User Name =", "Mail Password ="));
			Path take = Files.write(dir.resolve("take.txt"), "recorded".getBytes());
			// No decoder is given here, since the parameter file is plain text.
			Mailer mailer = new Mailer(null, parameters.toString(), null, null);
			BlockingQueue<String> events = listen(mailer);
			Mail mail = new Mail();
			mail.setSendTo("teacher@example.org");
			mail.setFrom("me@example.org");
			mail.setSubject("Lesson 4");
			mail.setMessage("Here it is.");
			mail.addAttachment(take.toString());

			mailer.send(mail);

			// Each poll waits up to 30 s, and the order is checked: sending must come before sent.
			assertEquals("sending", events.poll(30, TimeUnit.SECONDS));
			assertEquals("sent", events.poll(30, TimeUnit.SECONDS));
			MimeMessage[] received = server.getReceivedMessages();
			assertEquals(1, received.length);
			assertEquals("Lesson 4", received[0].getSubject());
			// The attachment makes the message multipart: part 0 is the text body and part 1 is
			// the file, named by its base name take.txt rather than its full path.
			MimeMultipart parts = (MimeMultipart)received[0].getContent();
			assertEquals("Here it is.", parts.getBodyPart(0).getContent());
			assertEquals("take.txt", parts.getBodyPart(1).getFileName());
		}
		finally
		{
			// In finally, so the port is released even when an assertion fails.
			server.stop();
		}
	}

	/** An encoded parameter file can't be read, so the mailer has no server and reports an error. */
	@Test
	void anEncodedParameterFileLeavesTheMailerReportingAnError() throws Exception
	{
		Path parameters = Files.write(dir.resolve("ftp2.cmp"), "(encoded)".getBytes());
		Mailer mailer = new Mailer(null, parameters.toString(), new Decoder(), null);
		BlockingQueue<String> events = listen(mailer);

		// Even an empty Mail, with no addresses, is first reported as sending.
		mailer.send(new Mail());

		assertEquals("sending", events.poll(30, TimeUnit.SECONDS));
		assertEquals("error", events.poll(30, TimeUnit.SECONDS));
		// A one-second poll that returns null shows that no further event follows the error, such
		// as a late sent.
		assertNull(events.poll(1, TimeUnit.SECONDS));
	}

	/** No server answers on port 25 or 587: the mail is reported as failed, not also as sent. */
	@Test
	void aMailNoServerTakesIsReportedAsAnErrorOnly() throws Exception
	{
		Path parameters = Files.write(dir.resolve("mail.txt"), Arrays.asList("Mail Host Name = 127.0.0.1", "Mail User Name =", "Mail Password ="));
		Mailer mailer = new Mailer(null, parameters.toString(), null, null);
		BlockingQueue<String> events = listen(mailer);
		Mail mail = new Mail();
		mail.setSendTo("teacher@example.org");
		mail.setFrom("me@example.org");

		mailer.send(mail);

		assertEquals("sending", events.poll(30, TimeUnit.SECONDS));
		// A 60 s allowance, longer than the other waits, since the connection attempts must fail
		// before the error is reported.
		assertEquals("error", events.poll(60, TimeUnit.SECONDS));
		assertNull(events.poll(1, TimeUnit.SECONDS));
	}
}
