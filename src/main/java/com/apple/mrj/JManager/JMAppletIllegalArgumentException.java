/*
 * An IllegalArgumentException whose message is the given key, which it also keeps privately.
 */
package com.apple.mrj.JManager;

public class JMAppletIllegalArgumentException extends IllegalArgumentException
{
    private String key;
    
    public JMAppletIllegalArgumentException(String key)
    {
        super(key);
        this.key = key;
    }
}
