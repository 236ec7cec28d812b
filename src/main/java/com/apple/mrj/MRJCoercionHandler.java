/*
 * Converts Apple event descriptors between text paths, FSSpec records and aliases, and summarizes
 * lists, records and Apple events as text. The constructor installs each supported pairing, and
 * handleCoercion routes on the source type and then on the target type. Some routes reach their
 * target through an FSSpec by calling handleCoercion again.
 */
package com.apple.mrj;

import com.apple.MacOS.AECoercionHandlerUPP;
import com.apple.MacOS.AEDesc;
import com.apple.MacOS.Alias;
import com.apple.MacOS.FSSpec;
import com.apple.MacOS.MacOSError;
import com.apple.MacOS.ae;
import com.apple.memory.HandleObject;

import java.io.File;

class MRJCoercionHandler extends AECoercionHandlerUPP implements ae
{
    /**
     * When true, each requested coercion and each unsupported default case is printed to standard
     * output.
     */
    static boolean debug;
    
    MRJCoercionHandler()
    {
        // Nine pairings in all: every direction among text, FSSpec and alias, plus list, record
        // and Apple event to text.
        this.Install(ae.typeFSS, ae.typeChar);
        this.Install(ae.typeFSS, ae.typeAlias);
        this.Install(ae.typeChar, ae.typeFSS);
        this.Install(ae.typeChar, ae.typeAlias);
        this.Install(ae.typeAlias, ae.typeChar);
        this.Install(ae.typeAlias, ae.typeFSS);
        this.Install(ae.typeAEList, ae.typeChar);
        this.Install(ae.typeAERecord, ae.typeChar);
        this.Install(ae.typeAppleEvent, ae.typeChar);
    }

//
//  Code for converting a 4 byte int to a 4 character ascii string  (eg TEXT)
//

    static String intToString(int i)
    {
        // Packs the code big-endian into four bytes, high byte first, for the debug output.
        byte[] b = { (byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i };
        return new String(b, 0, 0, b.length);
    }

    protected AEDesc handleCoercion(AEDesc srcDesc, int toType) throws MacOSError
    {
        // This code is never changed, so every route that does not return falls through to
        // CheckResult with it.
        int err = -1700;    // CantCoerce
        
        int srcDescType = srcDesc.getDescriptorType();

        if (debug) System.out.println("coerce type " + intToString(srcDescType) + " to type " + intToString(toType));
            
        if (srcDescType == ae.typeChar)
        {
            if (toType == ae.typeFSS)
            {
                // The text is taken as a file path.
                FSSpec spec = new FSSpec(new File(srcDesc.toString()));
                return new AEDesc(ae.typeFSS, spec.getBytes());
            }
            else if (toType == ae.typeAlias)
            {
                // first coerce the text to an FSS
                AEDesc fsDesc = handleCoercion(srcDesc, ae.typeFSS);
                // Two steps: text to FSSpec, then FSSpec to alias.
                return handleCoercion(fsDesc, ae.typeAlias);
            }
        }
        else if (srcDescType == ae.typeFSS)
        {
            if (toType == ae.typeChar)
            {
                // Copies the descriptor's data into a new FSSpec's byte buffer, turns the spec
                // into a File, and returns that File's path as text.
                FSSpec spec = new FSSpec();
                byte[] bytes = spec.getBytes();
                HandleObject srcHandle = srcDesc.getDataHandle();
                srcHandle.getBytes(0, bytes, 0, bytes.length);
                File file = spec.toFile();
                return new AEDesc(file.toString());
            }
            else if (toType == ae.typeAlias)
            {
                // The alias is built from the FSSpec descriptor's string form.
                Alias alias = new Alias(srcDesc.toString());
                return new AEDesc(ae.typeAlias, alias);
            }
        }
        else if (srcDescType == ae.typeAlias)
        {
            if (toType == ae.typeChar)
            {
                // first coerce the alias to an fss
                AEDesc textDesc = handleCoercion(srcDesc, ae.typeFSS);
                // Two steps: alias to FSSpec, then FSSpec to text.
                return handleCoercion(textDesc, ae.typeChar);
            }
            else if (toType == ae.typeFSS)
            {
                HandleObject hAliasSrc = srcDesc.getDataHandle();
                // Resolves the alias held in the descriptor's data handle and returns the
                // resulting spec's bytes.
                return new AEDesc(ae.typeFSS, Alias.resolveAlias(hAliasSrc).getBytes());
            }
        }
        else if (toType == ae.typeChar)
        {
            if (srcDescType == ae.typeAEList)
                return new AEDesc("AEList[" + srcDesc.getList().countElements() + "]");
            else if (srcDescType == ae.typeAERecord)
                return new AEDesc("AERecord[" + srcDesc.getRecord().countElements() + "]");
            else if (srcDescType == ae.typeAppleEvent)
                return new AEDesc("AERecord[" + srcDesc.getRecord().countElements() + "]");
            else if (debug) System.out.println("Can't coerce from default yet");
        }

        MacOSError.CheckResult(err);
        return null;
    }
}
