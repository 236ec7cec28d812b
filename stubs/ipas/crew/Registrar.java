/*
 * Stands in for the iPAS host application's registrar (the host that loads ipas.commands can't be
 * had): opens the registration dialog, which here tells that registering is done in the host.
 */
package ipas.crew;

import ipas.Performance;

import javax.swing.JOptionPane;

public class Registrar
{
	public void showRegistrationDialog(Performance performance)
	{
		JOptionPane.showMessageDialog
		(
			performance.getMainFrame(),
			"This copy is not registered. Registration is done in the iPAS application.",
			"Register iPAS",
			JOptionPane.INFORMATION_MESSAGE
		);
	}
}
