package com.apple.mrj.macos.toolbox;

/**
 * The data handle of an Apple event descriptor, read through the Memory Manager. It belongs to the
 * descriptor: AEDisposeDesc frees it, not this object.
 */
public class AEDescDataHandle extends Handle
{
    public AEDescDataHandle(AEDesc desc)
    {
        super(desc.getDataHandle());
    }
}
