package mirovik;

import java.util.Hashtable;

/**
 * What the updater pages hand each other by name: the selected installation ("SelectedInstall",
 * an InstallInfo), the serial number ("SN") and the activation code typed ("ActCode").
 */
public class Params extends Hashtable
{
}
