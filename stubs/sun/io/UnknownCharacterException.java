/*
 * Stub: stands in for the JDK 1.1-1.3 sun.io.UnknownCharacterException (removed from today's JDK), thrown by the
 * Mac OS charset converters.
 */
package sun.io;

public class UnknownCharacterException extends java.io.CharConversionException {

    public UnknownCharacterException() {
    }
}
