/*
 * Builds the message by looking up "security." plus the key as a system property, falling back to
 * that property name itself, then appends any details after ": " (two details are joined by ", ").
 * Each constructor also prints a banner and the stack trace.
 */
package apple.jam;

public class JMAppletSecurityException extends SecurityException
{
public JMAppletSecurityException(String key)
    { super(System.getProperty("security." + key, "security." + key));
      System.out.println("*** Security Exception: " + key + " ***");
      printStackTrace();
      }

public JMAppletSecurityException(String key, String theProblem)
    { super(System.getProperty("security." + key, "security." + key) +
            ": " + theProblem);
      System.out.println("*** Security Exception: " + key + ":" + theProblem + " ***");
      printStackTrace();
      }

public JMAppletSecurityException(String key, String theProblem, String problem2)
    { super(System.getProperty("security." + key, "security." + key) +
            ": " + theProblem+", "+problem2);
      System.out.println("*** Security Exception: " + key + ":" + theProblem + ", " + problem2 + " ***");
      printStackTrace();
      }
}
