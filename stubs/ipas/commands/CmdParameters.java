/*
 * Stands in for the iPAS host application's CmdParameters (the host that loads ipas.commands
 * can't be had): what the host hands a command it starts, the performance it runs in and the
 * command's parameter text.
 */
package ipas.commands;

import ipas.Performance;

public class CmdParameters
{
	Performance performance;
	private String value;

	public CmdParameters(Performance performance, String value)
	{
		this.performance = performance;
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
