package mirovik;

/**
 * What an updater build is set to: the product it updates, the versions it updates, the texts of
 * its pages, how its activation code is checked and what it relaunches when done. Paths are
 * relative to the installation folder.
 */
public class UpdaterSettings
{
	public static final int PY3D = 1;
	public static final int IPAS = 2;

	public String INTRO_MESSAGE = "This program updates an installed copy of the software to the new version.\n\nClick Next to continue.";
	public String ACT_CODE_MESSAGE = "Type the installation code of the update, as it was given to you when you purchased it.";
	public String ACT_CODE_LABEL = "Updater Installation Code: ";
	public String ACT_CODE_PURCHASE = "If you have no installation code because you have not purchased the update, click Purchase.";
	public boolean USE_ACTIVATION_CODE = true;
	public String ACTIVATION_CODE_MIN_VER = "00.00.00";
	public String ACTIVATION_CODE_MAX_VER = "99.99.99";
	public String MINIMUM_QUALITYING_VERSION = "00.00.00";
	public String MAXIMUM_QUALITYING_VERSION = "99.99.99";
	/** 0, 1 or 2: the form of the activation code. */
	public int DECODER_VER = 2;
	public String INSTALL_CODE_SEED = "";
	public String PROD_CODE = "";
	public boolean BYPASS_AUTHORIZATION = false;
	public String VERSION_TAG_FILE = "lib/version.txt";
	public String RELAUNCH_APP_1 = "";
	public String RELAUNCH_APP_2 = "";
	private int app;

	/**
	 * @param app PY3D or IPAS.
	 */
	public UpdaterSettings(int app)
	{
		this.app = app;
	}

	public boolean isAppSettings(int app)
	{
		return this.app == app;
	}

	/**
	 * A code can be purchased where the code purchased can be made: for the decoder version 2 form.
	 */
	public boolean canPurchaseCode()
	{
		return DECODER_VER != 0 && DECODER_VER != 1;
	}

	public boolean isRelaunch1PathSet()
	{
		return RELAUNCH_APP_1.length() > 0;
	}

	public boolean isRelaunch2PathSet()
	{
		return RELAUNCH_APP_2.length() > 0;
	}

	public String getRelaunchApp1()
	{
		return RELAUNCH_APP_1;
	}

	public String getRelaunchApp2()
	{
		return RELAUNCH_APP_2;
	}
}
