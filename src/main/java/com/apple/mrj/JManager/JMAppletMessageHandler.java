package com.apple.mrj.JManager;

import sun.misc.MessageUtils;

/**
 * The messages of one part of the applet runtime ("appletclassloader" ...): the pattern of key
 * "<part>.<key>" is read from the system properties, %0 and %1 standing for the arguments. Without
 * such a property the message is the key followed by the arguments.
 */
class JMAppletMessageHandler
{
    private String itsBaseKey;

    JMAppletMessageHandler(String baseKey)
    {
        itsBaseKey = baseKey;
    }

    String getMessage(String key, String arg)
    {
        return getMessage(key, new String[] { arg });
    }

    String getMessage(String key, String arg1, String arg2)
    {
        return getMessage(key, new String[] { arg1, arg2 });
    }

    private String getMessage(String key, String[] args)
    {
        String qualifiedKey = key.startsWith(itsBaseKey + ".") ? key : itsBaseKey + "." + key;
        String pattern = System.getProperty(qualifiedKey);
        if (pattern != null)
            return MessageUtils.subst(pattern, args);
        StringBuffer message = new StringBuffer(qualifiedKey);
        for (int i = 0; i < args.length; i++)
            message.append(' ').append(args[i]);
        return message.toString();
    }
}
