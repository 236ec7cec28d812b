package com.apple.mrj.jdirect;

import com.apple.mrj.internal.jdirect.Linkage;

/**
 * A closure, or thunk, for a Java VM instance method,
 * suitable for injection into C calling sequences.
 * <p>
 * End-of-lifetime processing must include a call to dispose().
 */
public class MethodClosure {
    /**
     * Zero means no native closure is held. dispose() relies on this, and getProc() returns 0 in
     * that case.
     */
    private long closure = 0;
    
    /**
     * Signature is a string denoting the types processed by the callback. It
     * only supports jboolean, jbyte, short, char, jint, jlong, jfloat, and jdouble,
     * expressed as Z, B, S, C, I, J, F, and D respectively.
     * V is used for void types and only applies to the end of the string.
     */
    protected MethodClosure(Object provider, String methodName, String signature) {
        // The shortest accepted form is "()V", three chars. Because ')' must be second to last,
        // the return type is exactly one char.
        if (signature.length() < 3 || signature.charAt(0) != '(' || signature.charAt(signature.length() - 2) != ')') {
            throw new IllegalArgumentException("Malformed method signature");
        }
        
        // Do some very simple argument checking...
        for (int ii = 0; ii < signature.length(); ii++) {
            switch (signature.charAt(ii)) {
            case '(':
                if (ii != 0) {
                    throw new IllegalArgumentException("Malformed method signature: '(' can only be first char");
                }
                break;
            case ')':
                if (ii != signature.length() - 2) {
                    throw new IllegalArgumentException("Malformed method signature: ')' can only be second to last char");
                }
                break;
            case 'Z':
            case 'B':
            case 'S':
            case 'C':
            case 'I':
            case 'J':
            case 'F':
            case 'D':
                // Primitive types are accepted
                break;
            case 'V': 
                if (ii != signature.length() - 1) {
                    throw new IllegalArgumentException("Malformed method signature: 'V' can only be last char");
                }
                break;
            case 'L':
                throw new IllegalArgumentException("JDirect MethodClosures cannot have Object parameters or return types");
            case '[':
                throw new IllegalArgumentException("JDirect MethodClosures cannot have array parameters or return types");
            default:
                throw new IllegalArgumentException("Malformed method signature: '" + signature.charAt(ii) + "' is not valid");
            }
        }
        
        if (Linker.verbose) {
            // Printed without a newline; the address is appended once the closure exists.
            System.err.print("JDirect: creating closure for " + provider.getClass().getName() + "." + methodName + signature + " at ");
        }
        closure = Linkage.getPlaformLinker().createMethodClosure(provider, methodName, signature);
        if (Linker.verbose) {
            System.err.println("0x" + Long.toHexString(closure));
        }
    }
    
    public void dispose() {
        // A second call does nothing, because the handle is reset to zero below.
        if (closure != 0) {
            if (Linker.verbose) {
                System.err.println("JDirect: disposing closure at " + Long.toHexString(closure));
            }
            Linkage.getPlaformLinker().disposeMethodClosure(closure);
            closure = 0;
        }
    }
    
    /**
     * Only the low 32 bits of the native handle are returned.
     */
    public int getProc() {
        return (int)closure;
    }
}
