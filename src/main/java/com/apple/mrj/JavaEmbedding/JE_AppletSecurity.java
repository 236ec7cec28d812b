package com.apple.mrj.JavaEmbedding;

import sun.plugin.ActivatorSecurityManager;

/** Security manager of the applets embedded through JavaEmbedding, installed by
    sun.plugin.AppletViewer.initEnvironment. */
public class JE_AppletSecurity extends ActivatorSecurityManager {
}
