/*
 * Stub: stands in for the JDK 1.1-1.3 sun.io.MalformedInputException (removed from today's JDK), thrown by the
 * Mac OS charset converters.
 */
package sun.io;

public class MalformedInputException extends java.io.CharConversionException {

    public MalformedInputException() {
    }

    public MalformedInputException(String message) {
        super(message);
    }
}
