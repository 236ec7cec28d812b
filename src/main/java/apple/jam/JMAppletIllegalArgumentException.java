package apple.jam;

 /**
  * Thrown to indicate that a method has been passed an illegal or 
  * inappropriate argument. 
  *
  */

public class JMAppletIllegalArgumentException extends IllegalArgumentException
{
        private String key;
        
        public JMAppletIllegalArgumentException(String pKey)
        {
             super(pKey);
             // The key serves both as the exception message and as the stored key.
             key = pKey;
        }
 }
