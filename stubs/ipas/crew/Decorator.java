/*
 * Stands in for the iPAS host application's Decorator (the host that loads ipas.commands can't be
 * had): gives stage components the stage's look.
 */
package ipas.crew;

import java.awt.Component;
import java.awt.Font;

public class Decorator
{
	public void setupStageFont(Component component, int size)
	{
		component.setFont(new Font("Serif", Font.BOLD, size));
	}
}
