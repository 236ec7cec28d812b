/*
 * Wraps a PatternStruct that is created empty, given directly, filled from eight bytes, or read at
 * an offset inside another Struct.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.jdirect.Struct;
import com.apple.mrj.macos.generated.PatternStruct;

public class Pattern {

    PatternStruct data;
    PatternStruct getPattern() { return data; }
    
    public Pattern() { data = new PatternStruct(); }
    public Pattern(PatternStruct data) { this.data = data; }
    /**
     * Copies exactly the first eight bytes, so pat must hold at least eight.
     */
    public Pattern(byte[] pat) {
        this();
        for (int i=0; i < 8; ++i)
            data.setPat(i, pat[i]);
    }
    
    public Pattern(Struct source, int offset) {
        data = new PatternStruct(source, offset);
    }
}
