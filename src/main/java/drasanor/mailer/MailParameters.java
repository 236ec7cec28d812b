/*
 * Reads the mail host, user name and password from a parameter file through ParameterReader,
 * optionally with a ParameterDecoder, and keeps each one only in base-36 encoded form. The getters
 * decode the value again on every call. The encode and decode code is the same as in
 * FTPParameters, so the same text gives the same encoded value in both classes.
 */
package drasanor.mailer;

import drasanor.toolkit.Decoder;
import drasanor.toolkit.ParameterDecoder;
import drasanor.toolkit.ParameterReader;

public class MailParameters
{
  public MailParameters(String parameterFilePath) throws Exception
  {
    this(parameterFilePath, null);
  }

  public MailParameters(String parameterFilePath, ParameterDecoder decoder) throws Exception
  {
    ParameterReader reader = new ParameterReader(parameterFilePath, decoder);

    // read the encoded stuff
    // First get the encoded values
	mailHostEncoded = encode(reader.getStringValue("Mail Host Name"));
	mailUserEncoded = encode(reader.getStringValue("Mail User Name"));
	mailPwdEncoded = encode(reader.getStringValue("Mail Password"));

  }

  /**
   * Writes each character's byte value as two base-36 digits, padding single digits with '0'; for
   * example 'a' (97 = 2*36 + 25) becomes '2p'.
   */
  private String encode(String value)
  {
      StringBuffer oldBuffer = new StringBuffer(value);
      StringBuffer newBuffer = new StringBuffer();

      for (int i=0; i < oldBuffer.length(); i++)
      {
          int chVal = (byte) oldBuffer.charAt(i);
          String val = Integer.toString(chVal, 36);
          if (val.length() == 1) val = "0"+val;
          newBuffer.append(val);
      }
      return newBuffer.toString();
  }

  /**
   * Parses the text two characters at a time back into chars; a trailing odd character is dropped
   * because len rounds down.
   */
  private String decode(String text)
  {
      StringBuffer result = new StringBuffer();

      int len = text.length() / 2;
      for (int i=0; i < len; i++)
      {
          int pos = i * 2;
          String subStr = text.substring(pos, pos+2);
          int intVal = Integer.parseInt(subStr, 36);
          result.append((char) intVal);
      }
      return result.toString();
  }

  public String getMailHost()
  {
      return decode(mailHostEncoded);
  }

  public String getMailUser()
  {
      return decode(mailUserEncoded);
  }

  public String getMailPwd()
  {
      return decode(mailPwdEncoded);
  }


  // writes an encoded copy of the given parameter file
  public static void createEncodedParameters(String source, String copyright)
  {
      // Failures are printed rather than thrown, so the caller gets no signal that the copy
      // failed.
      Decoder d = new Decoder();
      try {
          ParameterReader pr = new ParameterReader(source);
          pr.saveAsEncoded(copyright, d);
      } catch (Exception ex) {
          ex.printStackTrace();
      }
  }

  // Encoded mail parameters
  private String mailHostEncoded;   // Host name of target
  private String mailUserEncoded;   // LogIn user name
  private String mailPwdEncoded;   // password used for LogIn
}
