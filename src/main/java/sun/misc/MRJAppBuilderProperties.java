/*
 * Turns a java-style command line into properties. -D pairs and help-message pairs become plain
 * properties, and known VM options map to com.apple.mrj.application keys. The first argument not
 * starting with '-' becomes the main class, and the arguments after it are joined into one
 * parameter string. Element 0 of both arrays is always skipped.
 */
package sun.misc;

import java.util.Properties;

class MRJAppBuilderProperties extends Properties
{
	private String mainclass;

	public void putFromCommandLine(String[] argv, String[] helpmsgs)
	{
		// A single-element argv has no options or class, so only usage is printed.
		if (argv.length == 1)
		{
			printUsage();
			return;
		}

		if (helpmsgs != null)
		{
			// Help-message pairs are stored before argv is read, so a -D with the same key
			// replaces them.
			for (int j = 1; j < helpmsgs.length; j++)
				addProperty(helpmsgs[j]);
		}

		for (int i = 1; i < argv.length; i++)
		{
			String opt = argv[i];

			if (opt.equals("-help") || opt.equals("-h"))
			{
				printUsage();
				continue;
			}
			else if (opt.equals("-classpath"))
			{
				put("com.apple.mrj.application.classpath", argv[++i]);
				continue;
			}
			else if (opt.startsWith("-D"))
			{
				addProperty(opt.substring(2));
				continue;
			}
			else if (opt.equals("-verify") || opt.equals("-Xverify:all"))
			{
				put("com.apple.mrj.application.verify", "all");
				continue;
			}
			else if (opt.equals("-noverify") || opt.equals("-Xverify:none"))
			{
				put("com.apple.mrj.application.verify", "none");
				continue;
			}
			else if (opt.equals("-verifyremote") || opt.equals("-Xverify:remote"))
			{
				put("com.apple.mrj.application.verify", "remote");
				continue;
			}
			else if ((opt.startsWith("-mx") || opt.startsWith("-Xmx")) && !opt.endsWith("x"))
			{
				put("com.apple.mrj.application.gc.max", opt.substring(opt.indexOf('x') + 1));
				continue;
			}
			else if ((opt.startsWith("-ms") || opt.startsWith("-Xms")) && !opt.endsWith("s"))
			{
				put("com.apple.mrj.application.gc.min", opt.substring(opt.indexOf('s') + 1));
				continue;
			}
			else if (opt.equals("-prof"))
			{
				put("com.apple.mrj.application.profiling", "true");
				continue;
			}
			else if (opt.equals("-noasyncgc") || opt.equals("-Xnoasyncgc"))
			{
				put("com.apple.mrj.application.gc.async", "false");
				continue;
			}
			else if (opt.equals("-noclassgc") || opt.equals("-Xnoclassgc"))
			{
				put("com.apple.mrj.application.gc.classes", "false");
				continue;
			}
			else if (opt.equals("-verbosegc") || opt.equals("-Xverbose:gc"))
			{
				put("com.apple.mrj.application.gc.verbose", "true");
				continue;
			}
			else if (opt.equals("-verbose") || opt.equals("-Xverbose:class"))
			{
				put("com.apple.mrj.application.classloading.verbose", "true");
				continue;
			}
			else if (opt.equals("-XMRJAppBuilder"))
			{
				continue;
			}
			else if (opt.charAt(0) == '-')
			{
				System.err.println("unknown option: " + opt);
				continue;
			}

			// assume opt is a classname
			mainclass = opt;
			put("com.apple.mrj.application.main", opt);
			// Moves past the class name, so the arguments that follow are collected as the
			// application's parameters.
			if (++i < argv.length)
			{
				StringBuffer str = new StringBuffer();
				for (int j = i; j < argv.length; j++)
				{
					String arg = argv[j];
					// Each argument gets a leading space; those holding a space are also quoted.
					// For example, {"a","b c"} becomes " a \"b c\"".
					if (arg.indexOf(' ') != -1)
					{
						str.append(" \"" + arg + '"');
					}
					else
					{
						str.append(' ' + arg);
					}
				}
				put("com.apple.mrj.application.parameters", str.toString());
			}

			// Stopping here keeps the application's own arguments from being read as VM options.
			break;	// done, found application
		}
	}

	/**
	 * Needs putFromCommandLine to have found a class name, since mainclass is otherwise null.
	 * "com.x.Main" yields "Main", and a name with no dot is returned whole.
	 */
	public String getAppName()
	{
		int lastDot = mainclass.lastIndexOf('.');
		if (lastDot != -1)
			return mainclass.substring(lastDot + 1, mainclass.length());
		return mainclass;
	}

	/**
	 * Splits at the first '=', so "a=b=c" gives key "a" and value "b=c". A null string or one
	 * without '=' adds nothing.
	 */
	private void addProperty(String kv)
	{
		if (kv != null)
		{
			int eq = kv.indexOf('=');
			if (eq != -1)
			{
				put(kv.substring(0, eq), kv.substring(eq + 1));
			}
		}
	}

	/**
	 * Digits build the value, and 'k' or 'm' anywhere sets the scale, with the last one winning.
	 * "64k" gives 65536 and "1m" gives 1048576. Any other character returns -1.
	 */
	private int parseNumber(String str)
	{
		char[] chars = str.toCharArray();
		int scale = 1; // 1, 'k', or 'm'
		int value = 0; // numeric value

		for (int i = 0; i < chars.length; i++)
		{
			switch (chars[i])
			{
			case 'k':
			case 'K':
				scale = 1024;
				break;
			case 'm':
			case 'M':
				scale = 1024 * 1024;
				break;
			default:
				if (chars[i] < '0' || chars[i] > '9')
					return -1;
				value = value * 10 + chars[i] - '0';
				break;
			}
		}
		return value * scale;
	}

	private void printUsage()
	{
		System.out.println("MRJAppBuilder pseudo command line options:");
		System.out.println("");
		System.out.println("Usage: java [-options] class [class-options]");
		System.out.println("");
		System.out.println("where options include:");
		System.out.println("    -help             print this message and exit");
		System.out.println("    -verbose:class    VM writes class loading info to stderr");
		System.out.println("    -verbose:gc       VM writes gc info to stderr");
		System.out.println("    -classpath <directories and zip/jar files separated by :>");
		System.out.println("                      sets search path for classes");
		System.out.println("                      use $BOOTCLASSPATH to represent classes in MRJClasses folder");
		System.out.println("    -D<name>=<value>  set a system property");
		System.out.println("");
		System.out.println("    -Xverify:all      run verifier on all classes loaded");
		System.out.println("    -Xverify:remote   run verifier only on classes loaded from network");
		System.out.println("    -Xverify:none     never run verifier");
		System.out.println("    -Xnoasyncgc       disable asynchronous garbage collection");
		System.out.println("    -Xnoclassgc       disable class garbage collection");
		System.out.println("    -Xms<size>        set initial Java heap size");
		System.out.println("    -Xmx<size>        set maximum Java heap size");
		System.out.println("    -Xprof            output profiling data to java.prof");
		System.out.println("");
		System.out.println("    -verify           same as -Xverify:all");
		System.out.println("    -noverify         same as -Xverify:none");
		System.out.println("    -verifyremote     same as -Xverify:remote");
		System.out.println("    -prof             same as -Xprof");
		System.out.println("    -ms               same as -Xmx");
		System.out.println("    -mx               same as -Xms");
		System.out.println("    -noasyncgc        same as -Xnoasyncgc");
		System.out.println("    -noclassgc        same as -Xnoclassgc");
		System.out.println("    -verbosegc        same as -Xverbose:gc");
		System.out.println("    -verbose          same as -Xverbose:class");
	}
}
