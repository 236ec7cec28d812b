/*
 * Loads FTP, credit card gateway and DNS settings from a parameter file through ParameterReader,
 * optionally with a ParameterDecoder, and exposes them as public fields and getters. Paths in the
 * file use '|' as a neutral separator, and the constructor swaps it for the configured FTP path
 * separator. Host, user, password, merchant and gateway values are kept only in a base-36 encoded
 * form and are turned back into text on each getter call. The three suffix maps hold entries
 * written as 'suffix:value' and give a download directory, an upload directory or a display name
 * for a file.
 */
package drasanor.ftp.utils;

import drasanor.toolkit.Decoder;
import drasanor.toolkit.FileUtils;
import drasanor.toolkit.ParameterDecoder;
import drasanor.toolkit.ParameterReader;

public class FTPParameters
{
  public FTPParameters(String parameterFilePath) throws Exception
  {
    this(parameterFilePath, null);
  }

  public FTPParameters(String parameterFilePath, ParameterDecoder decoder) throws Exception
  {
    ParameterReader reader = new ParameterReader(parameterFilePath, decoder);

    // Read first because every path value below replaces '|' with this character; an empty value
    // makes charAt(0) throw StringIndexOutOfBoundsException, and construction fails.
    pFTPPathSeparator = reader.getStringValue("FTP Path Separator").charAt(0);

    // read string values
		pLocalFTPDir = reader.getStringValue("Local FTP Dir").replace('|', pFTPPathSeparator);
		pRemoteRootDir = reader.getStringValue("Remote Root Dir").replace('|', pFTPPathSeparator);
		pLocalDataFilesDefault = reader.getStringValue("Local Data Files Default").replace('|', pFTPPathSeparator);

    // read string values
    pDownloadedFileMap = reader.getStringArray("Downloaded File Map");
		pUploadableFileMap = reader.getStringArray("Uploadable File Map");
		pFileTypeNameMap = reader.getStringArray("File Type Name Map");
		pFTPVirtualHost = reader.getStringValue("FTP Virtual Host Name");
		pShortFileDesc = reader.getStringValue("Short File Type Desc");

		// read boolean values
		pAllowGuestAccounts = reader.getBooleanValue("Guest Account Access");
		pUseVirtualHost = reader.getBooleanValue("Use Virtual Host");
		pShowOfflineFiles = reader.getBooleanValue("Show Offline Files");
        pDownloadsLockable = reader.getBooleanValue("Downloads Lockable");

		// internal stuff
		pAccountPrefsFileName = reader.getStringValue("Account Prefs File Name");
		pSystemPrefsFileName = reader.getStringValue("System Prefs File Name");
        pHeadquartersRootDir = reader.getStringValue("Headquarters Root Dir").replace('|', pFTPPathSeparator);
		pMessagesFileName = reader.getStringValue("Messages File Name");

        // read the encoded stuff
        // First get the encoded values
		ftpHostEncoded = encode(reader.getStringValue("FTP Host Name"));
		ftpUserEncoded = encode(reader.getStringValue("FTP User Name"));
		ftpPwdEncoded = encode(reader.getStringValue("FTP Password"));

        // swap the PathSeparator
        for (int i=0; i < pDownloadedFileMap.length; i++)
        {
        	pDownloadedFileMap[i] = pDownloadedFileMap[i].replace('|', pFTPPathSeparator);
        }

        for (int i=0; i < pUploadableFileMap.length; i++)
        {
        	pUploadableFileMap[i] = pUploadableFileMap[i].replace('|', pFTPPathSeparator);
        }
        
        // Credit Card Gateway Params
        merchantLogInEncoded = encode(reader.getStringValue("CC Merchant LogIn"));
        merchantPwdEncoded = encode(reader.getStringValue("CC Merchant Password")); 
        // The gateway URL has its '|' swapped before encoding, so getCCGatewayURL returns it with
        // the configured separator.
        ccGatewayURLEncoded = encode(reader.getStringValue("CC Gateway URL").replace('|', pFTPPathSeparator));

		// DNS Server
		pDNSServer = reader.getStringValue("DNS Server");
  }


  /**
   * Builds the lowercase key 'suffix:' from FileUtils.extractSuffix and returns the text after
   * that key in the first matching entry, or null when none matches. The entry is lowercased
   * before the cut, so the directory comes back in lower case: with separator '/', the entry
   * 'TXT:In|Text' gives 'in/text' for a file whose suffix is 'txt'.
   */
  public String getDownloadMapDir(String fullFileName)
  {
    String sfxSearchKey = FileUtils.extractSuffix(fullFileName).toLowerCase() + ':';
    for (int i=0; i < pDownloadedFileMap.length; i++)
    {
      String mapItem = pDownloadedFileMap[i].toLowerCase();
      if (mapItem.startsWith(sfxSearchKey))
      {
        return mapItem.substring(sfxSearchKey.indexOf(':') + 1);
      }
    }
    return null;
  }

  /**
   * Same lookup as getDownloadMapDir, but a suffix with no matching entry falls back to
   * pLocalDataFilesDefault instead of null.
   */
  public String getUploadMapDir(String fullFileName)
  {
    String sfxSearchKey = FileUtils.extractSuffix(fullFileName).toLowerCase() + ':';
    for (int i=0; i < pUploadableFileMap.length; i++)
    {
      String mapItem = pUploadableFileMap[i].toLowerCase();
      if (mapItem.startsWith(sfxSearchKey))
      {
        return mapItem.substring(sfxSearchKey.indexOf(':') + 1);
      }
    }

    // return default path when none has been found
    return pLocalDataFilesDefault;
  }


  /**
   * Same suffix lookup, but the name is cut from the original entry, so its case is kept; a suffix
   * with no matching entry gives an empty string.
   */
  public String getFileTypeName(String fileName)
  {
    String sfxSearchKey =  FileUtils.extractSuffix(fileName).toLowerCase() + ":";
    for (int i=0; i < pFileTypeNameMap.length; i++)
    {
      String mapItem = pFileTypeNameMap[i].toLowerCase();
      if (mapItem.startsWith(sfxSearchKey))
      {
        return pFileTypeNameMap[i].substring(sfxSearchKey.indexOf(':') + 1);
      }
    }
    return "";
  }

  /**
   * Writes each character's byte value in base 36, padded to two digits so decode can split the
   * result into fixed pairs; for example 'A' (65 = 1*36 + 29) becomes '1t'. Byte values 0 to 127
   * always fit in two digits because 36*36 is 1296.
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
   * Reverses encode by parsing each two-character pair as a base-36 number and appending it as a
   * char; a trailing odd character is ignored because len rounds down.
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

  public String getFTPHost()
  {
      return decode(ftpHostEncoded);
  }

  public String getFTPUser()
  {
      return decode(ftpUserEncoded);
  }

  public String getFTPPwd()
  {
      return decode(ftpPwdEncoded);
  }
  
  public String getMerchantLogIn()
  {
      return decode(merchantLogInEncoded);
  }

  public String getMerchantPwd()
  {
      return decode(merchantPwdEncoded);
  }

  public String getCCGatewayURL()
  {
      return decode(ccGatewayURLEncoded);
  }


  // writes an encoded copy of the given parameter file
  public static void createEncodedParameters(String source, String copyright)
  {
      // Errors while reading or saving are printed and swallowed, so the caller cannot tell from
      // this method whether the copy was written.
      Decoder d = new Decoder();
      try {
          ParameterReader pr = new ParameterReader(source);
          pr.saveAsEncoded(copyright, d);
      } catch (Exception ex) {
          ex.printStackTrace();
      }
  }

  public String pLocalFTPDir;  // FTP directory on local machine
  public String pRemoteRootDir; // account's remote rootdir (default)
  public String [] pDownloadedFileMap;   // used for mapping downloaded files to local directories
  public String [] pUploadableFileMap;
  public String pLocalDataFilesDefault;   // where to upload files to
  public String [] pFileTypeNameMap;
  public String pFTPVirtualHost;
  public String pShortFileDesc;
  public boolean pAllowGuestAccounts;
  public boolean pShowOfflineFiles;
  /**
   * Taken from the first character of 'FTP Path Separator'; it replaces '|' in every path field
   * and in the entries of the download and upload maps.
   */
  public char pFTPPathSeparator;
  public boolean pDownloadsLockable;
  public boolean pUseVirtualHost;

  // internal stuff
  public String pSystemPrefsFileName;
  public String pAccountPrefsFileName;
  public String pHeadquartersRootDir;
  public String pMessagesFileName;

  // Encoded FTP parameters
  private String ftpHostEncoded;   // Host name of target
  private String ftpUserEncoded;   // LogIn user name
  private String ftpPwdEncoded;   // password used for LogIn
  
  // Credit Card Gateway Parameters
  private String merchantLogInEncoded;   // LogIn name for Merchant application
  private String merchantPwdEncoded;	// password used for Merchant LogIn
  private String ccGatewayURLEncoded;	// Gateway IP /URL
  
  // DNS Server
  public String pDNSServer;
}
