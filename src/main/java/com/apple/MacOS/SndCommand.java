/*
 * Holds one sound command as a short command code, a short param1 and an int param2, matching the
 * 8-byte sizeOfSndCommand layout. Constructors and setters assign the fields, while the getters
 * read offsets 0, 2 and 4 through StructObject.
 */
package com.apple.MacOS;

import com.apple.memory.StructObject;

public class
SndCommand
extends StructObject
implements SoundManagerConstants
{
	public SndCommand(short command, short param1, int param2)
	{
		cmd = command;
		this.param1 = param1;
		this.param2 = param2;
	}
	
	/**
	 * The shorter constructors fill the parameters they omit with zero.
	 */
	public SndCommand(short command, short param1)
	{
		this(command, param1, 0);
	}

	public SndCommand(short command)
	{
		this(command, (short) 0, 0);
	}
	
	public SndCommand()
	{
		this((short) 0, (short) 0, 0);
	}
	
	public final short getCmd()
	{
		return getShortAt(0);
	}
	
	public final short getParam1()
	{
		return getShortAt(2);
	}
	
	public final int getParam2()
	{
		return getIntAt(4);
	}
	
	public final void setCmd(short command)
	{
		cmd = command;
	}
	
	public final void setParam1(short param1)
	{
		this.param1 = param1;
	}
	
	public final void setParam2(int param2)
	{
		this.param2 = param2;
	}
	
	public final String toString()
	{
		return "SndCommand["+
			"cmd="+cmd+", "+
			"param1="+param1+", "+
			"param2="+param2+"]";
	}

	short	cmd;
	short	param1;
	int		param2;
	
	public static final int sizeOfSndCommand = 8;	
}
