/*
 * Checked exception that carries a numeric error code beside its message, so callers can branch on
 * the kind of failure with isErrorID or getErrorID instead of parsing text. The public static int
 * fields list the codes 1 to 22, one for each failure case the manager reports.
 */
package drasanor.ftp.manager;

public class FTPManagerException
    extends Exception
{

	private static final long serialVersionUID = 1L;

	/**
	 * The no-argument form leaves the message null and the code 0, which matches none of the
	 * listed codes, so isErrorID returns false for every one of them.
	 */
	public FTPManagerException()
    {
    }

    public FTPManagerException(String errorMsg, int errorID)
    {
        super(errorMsg);

        errorCode = errorID;
    }

    public int getErrorID()
    {
        return errorCode;
    }

    public boolean isErrorID(int id)
    {
        return errorCode == id;
    }

    private int errorCode;
    public static int FTP_LOGON_ERROR = 1;
    public static int FILE_UPLOAD_ERROR = 2;
    public static int FILE_DOWNLOAD_ERROR = 3;
    public static int LOCAL_FILE_RENAME_ERROR = 4;
    public static int LOCAL_FILE_DELETE_ERROR = 5;
    public static int ACCOUNT_NOT_FOUND_ERROR = 6;
    public static int DELETE_REMOTE_FILE_ERROR = 7;
    public static int RENAME_REMOTE_FILE_ERROR = 8;
    public static int FILE_UNZIP_ERROR = 9;
    public static int FTP_SETUP_ERROR = 10;
    public static int ACCESS_DENIED_EXPIRED = 11;
    public static int ACCESS_DENIED_SN = 12;
    public static int ACCESS_DENIED_CID = 13;
    public static int ACCESS_DENIED_STATUS = 14;
    public static int FILE_ZIP_ERROR = 15;
    public static int FILE_NOT_FOUND = 16;
    public static int TOO_BUSY_TO_START = 17;
    public static int INSTALLATION_APPROVED = 18;
    public static int INSTALLATION_DENIED = 19;
    public static int NO_TASK_LIST = 20;
    public static int ROOTDIR_NOT_FOUND_ERROR = 21;
    public static int HEADQUARTERS_NOT_FOUND_ERROR = 22;
}
