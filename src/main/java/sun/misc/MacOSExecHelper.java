/*
 * Launches external programs on classic Mac OS for exec, using the Process Manager and Apple
 * Events. Commands that look like a Java launch go to a pseudo-process path: either an application
 * built by MRJAppBuilder, or a JBindery-configured file that connects back over four local server
 * sockets. Every other command goes to launchMacProcess. It splits the arguments into a file-alias
 * list and a URL list, passes the aliases as launch parameters and then delivers each URL as its
 * own Apple Event. Toolbox pointers, handles and descriptors are freed by hand, and the
 * try/finally nesting decides which method owns each disposal.
 */
package sun.misc;

import com.apple.mrj.MRJFileUtils;
import com.apple.mrj.MRJOSType;
import com.apple.mrj.internal.bindery.JBinderyFile;
import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.macos.generated.AEAddressDescStruct;
import com.apple.mrj.macos.generated.AEDataModelConstants;
import com.apple.mrj.macos.generated.AEDataModelFunctions;
import com.apple.mrj.macos.generated.AEDescListStruct;
import com.apple.mrj.macos.generated.AEDescStruct;
import com.apple.mrj.macos.generated.AliasFunctions;
import com.apple.mrj.macos.generated.AppleEventFunctions;
import com.apple.mrj.macos.generated.AppleEventStruct;
import com.apple.mrj.macos.generated.FSSpecStruct;
import com.apple.mrj.macos.generated.LaunchParamBlockRecStruct;
import com.apple.mrj.macos.generated.MemoryFunctions;
import com.apple.mrj.macos.generated.ProcessFunctions;
import com.apple.mrj.macos.generated.ProcessInfoRecStruct;
import com.apple.mrj.macos.generated.ProcessSerialNumberStruct;
import com.apple.mrj.macos.toolbox.AEDesc;
import com.apple.mrj.macos.toolbox.AEDescDataHandle;
import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.MacOSError;
import com.apple.mrj.macos.toolbox.OSUtils;
import com.apple.mrj.tools.MRJAppBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ServerSocket;

class MacOSExecHelper {
    /**
     * Prefix that marks a command as the current runtime's own launcher: java.home, then bin, then
     * java, joined with the platform separator. For example, java.home "/jre" with "/" gives
     * "/jre/bin/java".
     */
    private static final String javaCmdStart;
    /**
     * Event class and event ID for URL events, both set in the static block from the same "GURL"
     * OSType, so the two values are equal.
     */
    private static int GURL_EVENT_CLASS;
    private static int GURL_EVENT_ID;

    static {
        String fileSeparator = System.getProperty("file.separator");
        String javaHome = System.getProperty("java.home");
        javaCmdStart = javaHome + fileSeparator + "bin" + fileSeparator + "java";
        GURL_EVENT_CLASS = OSUtils.makeOSType("GURL");
        GURL_EVENT_ID = GURL_EVENT_CLASS;
    }

    /**
     * Picks an unused file in the chewable-items folder, or in the temporary folder if that lookup
     * throws. A FileNotFoundException from the fallback lookup propagates to the caller. The name
     * is first cut to 31 characters. Returns null when the plain name and all 498 numbered
     * variants are taken.
     */
    static File makeTempFile(String name) throws FileNotFoundException {
        File target;
        File dir = null;
        try {
            dir = MRJFileUtils.findFolder(MRJFileUtils.kChewableItemsFolderType);
        } catch (FileNotFoundException e) {
            dir = MRJFileUtils.findFolder(MRJFileUtils.kTemporaryFolderType);
        }
        if (name.length() > 31) {
            name = name.substring(0, 31);
        }
        try {
            target = new File(dir, name);
            // An existing file is reused only if it is an application with creator "????" and
            // deleting it succeeds. Any other existing file, or an IOException while reading its
            // type, falls through to the numbered names.
            if (target.exists()) {
                // Reuse a leftover application file from an earlier launch
                MRJOSType type = MRJFileUtils.getFileType(target);
                if (type.equals(new MRJOSType("APPL"))) {
                    MRJOSType creator = MRJFileUtils.getFileCreator(target);
                    if (creator.equals(new MRJOSType("????"))) {
                        if (target.delete()) {
                            return target;
                        }
                    }
                }
            } else {
                return target;
            }
        } catch (IOException e2) {
        }

        // Cutting to 27 leaves room for a suffix such as "(2)". At "(100)" and above the result
        // reaches 32 characters and loses its closing parenthesis to the 31-character cut below.
        // For example, "java exec" becomes "java exec(2)".
        if( name.length() > 27 ) {
            name = name.substring(0, 27);
        }
        for (int i = 2; i < 500; i++) {
            String nameToTry = name + "(" + i + ")";
            if( nameToTry.length() > 31) {
                nameToTry = nameToTry.substring( 0, 31);
            }
            target = new File( dir, nameToTry);
            if( !target.exists() ) {
                return target;
            }
        }
        
        return null;
    }
    
    /**
     * The "-XMRJAppBuilder" flag may appear at any position, including cmd[0], and selects the
     * app-builder route. Otherwise the JBindery route is used.
     */
    static Process launchJavaPseudoProcess( String[] cmd, String[] env) {
        for( int i = 0; i < cmd.length; i++ ) {
            if( cmd[i].equals( "-XMRJAppBuilder") ) {
                return launchJavaPseudoProcessViaMRJAppBuilder( cmd, env);
            }
        }
        
        return launchJavaPseudoProcessViaJBindery( cmd, env);
    }
    
    /**
     * Fills the builder's properties from the command line and environment, writes an application
     * to a temp file named after the app, and starts it as an ordinary Mac process with no further
     * arguments. Any Throwable is printed and turned into null, which exec reports as an
     * IOException.
     */
    static Process launchJavaPseudoProcessViaMRJAppBuilder( String[] cmd, String[] env) {
        try {
            MRJAppBuilderProperties appBuilderProps = new MRJAppBuilderProperties();
            appBuilderProps.putFromCommandLine( cmd, env);
            MRJAppBuilder appBuilder = new MRJAppBuilder();
            appBuilder.setConfigProperties( appBuilderProps);
            
            File target = MacOSExecHelper.makeTempFile( appBuilderProps.getAppName());
    
            appBuilder.createApplication( target);
            
            return launchMacProcess( new String[] { target.toString()});
        } catch( Throwable e) {
            System.err.println("Couldn't create java process: " + e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The launched program gets four ports: command, output, error and status. They are written
     * into the JBindery file's resources so that it can connect back to this VM. JavaPseudoProcess
     * then owns the sockets along with the process serial number.
     */
    static Process launchJavaPseudoProcessViaJBindery( String[] cmd, String[] env) {
        ServerSocket commandSocket = null;
        ServerSocket outputSocket = null;
        ServerSocket errorSocket = null;
        ServerSocket statusSocket = null;
        try {
            
            // Port 0 asks for any free port and a backlog of 1 allows a single pending connection.
            // Each socket must exist before the file is written, because the file records their
            // port numbers.
            commandSocket = new ServerSocket(0, 1, null);
            outputSocket = new ServerSocket(0, 1, null);
            errorSocket = new ServerSocket(0, 1, null);
            statusSocket = new ServerSocket(0, 1, null);
            
            File target = MacOSExecHelper.makeTempFile("java exec");
            if (target == null) throw new IOException("Couldn't create temp file");
            JBinderyFile jBinder = new JBinderyFile(cmd, env);
            jBinder.setExecPortInfo(commandSocket.getLocalPort(), outputSocket.getLocalPort(), errorSocket.getLocalPort(), statusSocket.getLocalPort());
            jBinder.writeResourcesToFile(target);
            
            LaunchParamBlockRecStruct launchParams = createLaunchParams( target.getPath());
    
            // The launch parameters only hold the application spec pointer here, and that pointer
            // is freed once LaunchApplication has filled in the process serial number.
            try {
                // Launch everything.
                MacOSError.checkResult( ProcessFunctions.LaunchApplication( launchParams));
                return new JavaPseudoProcess( commandSocket, outputSocket, errorSocket, statusSocket,
                                             launchParams.getLaunchProcessSN());
            } finally {
                disposeLaunchParams( launchParams);
            }
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            System.err.println("Couldn't create java process: " + e);
            e.printStackTrace();
            closeServerSocket( commandSocket);
            closeServerSocket( outputSocket);
            closeServerSocket( errorSocket);
            closeServerSocket( statusSocket);
            return null;
        }
    }

    private static void closeServerSocket( ServerSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }
    
    /**
     * The command counts as Java when it starts with the runtime's own launcher path, or when it
     * is not an existing file and contains "java" in any case. For example, a bare "java" or
     * "Java" that does not name a file counts as Java.
     */
    private static boolean isTryingToLaunchJava( String cmd0) {
        if( cmd0.startsWith( javaCmdStart) ) {
            return true;
        } else if( ! (new File( cmd0).exists()) && (cmd0.toLowerCase().indexOf( "java") != -1) ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Execute a command on macos
     * @param cmd command to execute
     */
    public static Process exec(String[] cmd, String[] env) throws IOException {
        // cmd must have at least one element, because cmd[0] is read unconditionally. env is used
        // only on the Java route. A MacOSError raised by the Toolbox calls reaches the caller as
        // an IOException.
        try {
            if( isTryingToLaunchJava( cmd[0]) ) {
                Process p = MacOSExecHelper.launchJavaPseudoProcess( cmd, env);
                if (p == null) {
                    throw new IOException("Couldn't create java process");
                }
                return p;
            } else {
                return MacOSExecHelper.launchMacProcess( cmd);
            }
        } catch( MacOSError e) {
            throw new IOException(e.toString());
        }
    }

    /**
     * Copies the bytes into a new nonrelocatable block and returns its address. It returns 0, with
     * nothing copied, when NewPtr fails. The caller frees the block with DisposePtr.
     */
    private static int bytesToPtr(byte[] bytes) {
        int ptr = MemoryFunctions.NewPtr(bytes.length);
        if (ptr != 0) {
            ArrayCopy.copyArrayToPointer(bytes, 0, ptr, 0, bytes.length);
        }
        return ptr;
    }

    private static FSSpecStruct toFSSpecStruct(String path) {
        FSSpec fSSpec = new FSSpec(path);
        FSSpecStruct fSSpecStruct = new FSSpecStruct();
        // Only the first 70 bytes of the FSSpec are copied into the struct.
        System.arraycopy(fSSpec.getBytes(), 0, fSSpecStruct.getByteArray(), 0, 70);
        return fSSpecStruct;
    }

    /**
     * Both lists are created empty here. Only cmd[1] onward goes into them, because cmd[0] is the
     * application itself. If an Error escapes, both lists are disposed before it is rethrown, so a
     * caller that sees the exception must not dispose them again.
     */
    private static void buildParamsLists(String[] cmd, AEDescListStruct odocAEDescList, AEDescListStruct urlAEDescList) {
        MacOSError.checkResult(AEDataModelFunctions.AECreateList((byte[])null, 0, false, odocAEDescList));
        MacOSError.checkResult(AEDataModelFunctions.AECreateList((byte[])null, 0, false, urlAEDescList));
        try {
            // One descriptor struct is reused for every argument, and it is disposed after each
            // AEPutDesc.
            AEDescStruct aEDescStruct = new AEDescStruct();
            int[] n = new int[1];
            for (int i = 1; i < cmd.length; ++i) {
                // Arguments containing ':' are sent as URLs, the rest as file aliases
                if (cmd[i].indexOf(58) != -1) {
                    byte[] dataPtr = cmd[i].getBytes();
                    MacOSError.checkResult(AEDataModelFunctions.AECreateDesc(AEDataModelConstants.typeChar, dataPtr, dataPtr.length, aEDescStruct));
                    try {
                        MacOSError.checkResult(AEDataModelFunctions.AEPutDesc(urlAEDescList, 0, aEDescStruct));
                    } finally {
                        AEDataModelFunctions.AEDisposeDesc(aEDescStruct);
                    }
                } else {
                    // The alias handle is locked while its bytes are copied into a Java array,
                    // then disposed. Only that copy goes into the typeAlias descriptor.
                    MacOSError.checkResult(AliasFunctions.NewAlias(null, MacOSExecHelper.toFSSpecStruct(cmd[i]).getByteArray(), n));
                    int hAlias = n[0];
                    MemoryFunctions.HLock(hAlias);
                    byte[] dataPtr = new byte[MemoryFunctions.GetHandleSize(hAlias)];
                    ArrayCopy.copyHandleToArray(hAlias, 0, dataPtr, 0, dataPtr.length);
                    MemoryFunctions.HUnlock(hAlias);
                    MemoryFunctions.DisposeHandle(hAlias);
                    MacOSError.checkResult(AEDataModelFunctions.AECreateDesc(AEDataModelConstants.typeAlias, dataPtr, dataPtr.length, aEDescStruct));
                    try {
                        MacOSError.checkResult(AEDataModelFunctions.AEPutDesc(odocAEDescList, 0, aEDescStruct));
                    } finally {
                        AEDataModelFunctions.AEDisposeDesc(aEDescStruct);
                    }
                }
            }
        } catch (Error e) {
            AEDataModelFunctions.AEDisposeDesc(odocAEDescList);
            AEDataModelFunctions.AEDisposeDesc(urlAEDescList);
            throw e;
        }
    }

    /**
     * Addresses the event to the current process. It is never sent: buildAppParamsData only
     * coerces it into launch-parameter bytes. The document list is stored under the same parameter
     * keyword that sendOdocList and buildGurlEvent use.
     */
    private static AppleEventStruct buildOdocEvent( AEDescListStruct odocAEDescList) {
        AppleEventStruct event = new AppleEventStruct();
        AEAddressDescStruct addressAe = new AEAddressDescStruct();
        ProcessSerialNumberStruct psnStruct = new ProcessSerialNumberStruct();
        MacOSError.checkResult(ProcessFunctions.GetCurrentProcess(psnStruct));
        MacOSError.checkResult(AEDataModelFunctions.AECreateDesc(AEDataModelConstants.typeProcessSerialNumber, psnStruct.getByteArray(), 8, addressAe));
        try {
            MacOSError.checkResult(AEDataModelFunctions.AECreateAppleEvent(1634039412, 1868853091, addressAe, (short)-1, 0, event));
        }
        finally {
            AEDataModelFunctions.AEDisposeDesc(addressAe);
        }
        MacOSError.checkResult(AEDataModelFunctions.AEPutParamDesc(event, 757935405, odocAEDescList));
        return event;
    }

    private static int buildAppSpec(String path) {
        return MacOSExecHelper.bytesToPtr(MacOSExecHelper.toFSSpecStruct(path).getByteArray());
    }

    /**
     * Returns 0, which means no launch parameters, when the alias list is empty. Otherwise it
     * coerces an open-documents event to typeAppParameters and copies the resulting bytes into a
     * new pointer that disposeLaunchParams frees later.
     */
    private static int buildAppParamsData(AEDescListStruct odocAEDescList) {
        int ret = 0;
        int[] nItems = new int[1];
        MacOSError.checkResult(AEDataModelFunctions.AECountItems(odocAEDescList, nItems));
        if (nItems[0] > 0) {
            AppleEventStruct odocEvent = MacOSExecHelper.buildOdocEvent(odocAEDescList);
            AEDesc desc = new AEDesc();
            MacOSError.checkResult(AEDataModelFunctions.AECoerceDesc(odocEvent, AEDataModelConstants.typeAppParameters, desc));
            AEDescDataHandle dataHandle = new AEDescDataHandle(desc);
            byte[] bytes = dataHandle.getBytes();
            AEDataModelFunctions.AEDisposeDesc(odocEvent);
            AEDataModelFunctions.AEDisposeDesc(desc);
            ret = MacOSExecHelper.bytesToPtr(bytes);
        }
        return ret;
    }

    private static long psnToLong(ProcessSerialNumberStruct psnStruct) {
        return psnStruct.getValue();
    }

    /**
     * Splits the long as psnToLong packs it: the high 32 bits go to the high word and the low 32
     * bits to the low word. For example, 0x0000000100002003 gives high 1 and low 0x2003.
     */
    private static ProcessSerialNumberStruct longToPsn(long psnLong) {
        ProcessSerialNumberStruct psnStruct = new ProcessSerialNumberStruct();
        psnStruct.setHighLongOfPSN((int)(psnLong >> 32));
        psnStruct.setLowLongOfPSN((int)psnLong);
        return psnStruct;
    }

    /**
     * The returned block owns a pointer to the application's FSSpec. Any pointer set on it is
     * released by disposeLaunchParams.
     */
    private static LaunchParamBlockRecStruct createLaunchParams(String appPath) {
        LaunchParamBlockRecStruct launchParams = new LaunchParamBlockRecStruct();
        launchParams.setLaunchBlockID((short)19523);
        launchParams.setLaunchEPBLength(32);
        launchParams.setLaunchFileFlags((short)2048);
        launchParams.setLaunchControlFlags((short)16384);
        launchParams.setLaunchAppSpec(MacOSExecHelper.buildAppSpec(appPath));
        return launchParams;
    }

    /**
     * The caller's launchParams variable is still null when this throws, so its finally clause
     * cannot free anything. This method therefore frees the app spec itself before rethrowing.
     */
    private static LaunchParamBlockRecStruct buildLaunchParams(String[] cmd, AEDescListStruct odocAEDescList) {
        LaunchParamBlockRecStruct launchParams = createLaunchParams(cmd[0]);
        try {
            launchParams.setLaunchAppParameters(MacOSExecHelper.buildAppParamsData(odocAEDescList));
        } catch (Error e) {
            MemoryFunctions.DisposePtr(launchParams.getLaunchAppSpec());
            throw e;
        }
        return launchParams;
    }

    /**
     * Accepts null. It frees each of the two pointers only if it is nonzero, so a block built
     * without parameters is handled as well.
     */
    private static void disposeLaunchParams(LaunchParamBlockRecStruct launchParams) {
        if (launchParams != null) {
            int ptr = launchParams.getLaunchAppSpec();
            if (ptr != 0) {
                MemoryFunctions.DisposePtr(ptr);
            }
            if ((ptr = launchParams.getLaunchAppParameters()) != 0) {
                MemoryFunctions.DisposePtr(ptr);
            }
        }
    }

    /**
     * n is the 1-based position in the URL list. The item is fetched coerced to typeChar and
     * wrapped in an event addressed to the given process. The URL descriptor is disposed here, and
     * the caller disposes the returned event.
     */
    private static AppleEventStruct buildGurlEvent(ProcessSerialNumberStruct psnRecord, AEDescListStruct urlDescList, int n) {
        int[] actual = new int[1];
        AppleEventStruct aEStruct = new AppleEventStruct();
        AEDescStruct urlDesc = new AEDescStruct();
        MacOSError.checkResult(AEDataModelFunctions.AEGetNthDesc(urlDescList, n, AEDataModelConstants.typeChar, actual, urlDesc));
        try {
            AEAddressDescStruct addrDesc = new AEAddressDescStruct();
            MacOSError.checkResult(AEDataModelFunctions.AECreateDesc(AEDataModelConstants.typeProcessSerialNumber, psnRecord.getByteArray(), 8, addrDesc));
            try {
                MacOSError.checkResult(AEDataModelFunctions.AECreateAppleEvent(GURL_EVENT_CLASS, GURL_EVENT_ID, addrDesc, (short)-1, 0, aEStruct));
            }
            finally {
                AEDataModelFunctions.AEDisposeDesc(addrDesc);
            }
            MacOSError.checkResult(AEDataModelFunctions.AEPutParamDesc(aEStruct, 757935405, urlDesc));
        }
        finally {
            AEDataModelFunctions.AEDisposeDesc(urlDesc);
        }
        return aEStruct;
    }

    /**
     * Sends one URL event per list item, numbering the items 1 to the count. The URL list is
     * always disposed in the finally clause, even when a send fails, so the caller must not
     * dispose it afterwards.
     */
    private static void sendUrlList(ProcessSerialNumberStruct processSN, AEDescListStruct urlAEDescList) {
        int i;
        int[] nItems = new int[1];
        MacOSError.checkResult(AEDataModelFunctions.AECountItems(urlAEDescList, nItems));
        try {
            i = 0;
            while (i < nItems[0]) {
                AppleEventStruct gurlEvent = MacOSExecHelper.buildGurlEvent(processSN, urlAEDescList, i + 1);
                try {
                    MacOSError.checkResult(AppleEventFunctions.AESend(gurlEvent, new AppleEventStruct(), 1, (short)0, -1, (byte[])null, (byte[])null));
                }
                finally {
                    AEDataModelFunctions.AEDisposeDesc(gurlEvent);
                }
                ++i;
            }
        }
        finally {
            AEDataModelFunctions.AEDisposeDesc(urlAEDescList);
        }
    }

    /**
     * The order matters. The argument lists are built first, then the launch parameters carrying
     * the aliases, then the launch, then the alias list is re-sent if needed, and finally the URLs
     * are sent. The MacOSProcess is created right after launch, so a failed URL send can kill the
     * process before the error is rethrown.
     */
    private static MacOSProcess launchMacProcess(String[] cmd) {
        MacOSProcess p = null;
        AEDescListStruct odocAEDescList = new AEDescListStruct();
        AEDescListStruct urlAEDescList = new AEDescListStruct();
        MacOSExecHelper.buildParamsLists( cmd, odocAEDescList, urlAEDescList);
        LaunchParamBlockRecStruct launchParams = null;
        boolean urlListSent = false;
        try {
            launchParams = MacOSExecHelper.buildLaunchParams( cmd, odocAEDescList);
            MacOSError.checkResult(ProcessFunctions.LaunchApplication(launchParams));
            ProcessSerialNumberStruct launchProcessSnStruct = launchParams.getLaunchProcessSN();
            p = new MacOSProcess(MacOSExecHelper.psnToLong(launchProcessSnStruct));
            // A preferred size of 0 after the launch counts as launched idle. In that case the
            // alias list is sent again as an explicit event whenever there are arguments.
            boolean launchedIdle = launchParams.getLaunchPreferredSize() != 0 ? false : true;
            if (launchedIdle && cmd.length > 1) {
                MacOSExecHelper.sendOdocList(launchProcessSnStruct, odocAEDescList);
            }
            try {
                // The flag is set before the call because sendUrlList disposes the list even when
                // it throws.
                urlListSent = true;
                MacOSExecHelper.sendUrlList(launchParams.getLaunchProcessSN(), urlAEDescList);
            } catch (MacOSError e) {
                MacOSExecHelper.killProcess( p);
                throw e;
            }
        }
        finally {
            // The URL list is disposed here only if it never reached sendUrlList, which disposes it.
            AEDataModelFunctions.AEDisposeDesc(odocAEDescList);
            if (!urlListSent) {
                AEDataModelFunctions.AEDisposeDesc(urlAEDescList);
            }
            MacOSExecHelper.disposeLaunchParams(launchParams);
        }
        return p;
    }

    /**
     * Does nothing for an empty list. Otherwise it sends one open-documents event to the process.
     * The event and the address descriptor are each disposed in their own finally clause.
     */
    private static void sendOdocList(ProcessSerialNumberStruct processSN, AEDescListStruct odocAEDescList) {
        int[] nItems = new int[1];
        MacOSError.checkResult(AEDataModelFunctions.AECountItems(odocAEDescList, nItems));
        if (nItems[0] > 0) {
            AEAddressDescStruct processAddressDesc = new AEAddressDescStruct();
            MacOSError.checkResult(AEDataModelFunctions.AECreateDesc(AEDataModelConstants.typeProcessSerialNumber, processSN.getByteArray(), 8, processAddressDesc));
            AppleEventStruct odocEvent = new AppleEventStruct();
            AppleEventStruct theReply = new AppleEventStruct();
            try {
                MacOSError.checkResult(AEDataModelFunctions.AECreateAppleEvent(1634039412, 1868853091, processAddressDesc, (short)-1, 0, odocEvent));
                MacOSError.checkResult(AEDataModelFunctions.AEPutParamDesc(odocEvent, 757935405, odocAEDescList));
                try {
                    MacOSError.checkResult(AppleEventFunctions.AESend(odocEvent, theReply, 1, (short)0, -1, (byte[])null, (byte[])null));
                }
                finally {
                    AEDataModelFunctions.AEDisposeDesc(odocEvent);
                }
            }
            finally {
                AEDataModelFunctions.AEDisposeDesc(processAddressDesc);
            }
        }
    }
    
    
    /**
     * Reads the PSN back from the packed long. The info record's length field is set to 60 before
     * the query. Any result other than 0 is read as the process no longer running.
     */
    static boolean isProcessRunning( MacOSProcess process) {
        ProcessSerialNumberStruct psn = MacOSExecHelper.longToPsn( process.psn);
        ProcessInfoRecStruct info = new ProcessInfoRecStruct();
        info.setProcessInfoLength( 60);
        return ProcessFunctions.GetProcessInformation( psn, info) == 0;
    }
    
    /**
     * Sends the process an Apple Event whose ID differs from the open-documents event's, with the
     * same class. Send failures surface as MacOSError. launchMacProcess relies on this to end a
     * process whose URLs could not be delivered.
     */
    static void killProcess( MacOSProcess process) {
        ByteArrayStruct psn = MacOSExecHelper.longToPsn( process.psn);
        AEAddressDescStruct processAddressDesc = new AEAddressDescStruct();
        MacOSError.checkResult(AEDataModelFunctions.AECreateDesc(AEDataModelConstants.typeProcessSerialNumber, psn.getByteArray(), 8, processAddressDesc));
        AppleEventStruct evt = new AppleEventStruct();
        AppleEventStruct reply = new AppleEventStruct();
        try {
            MacOSError.checkResult(AEDataModelFunctions.AECreateAppleEvent(1634039412, 1903520116, processAddressDesc, (short)-1, 0, evt));
        }
        finally {
            AEDataModelFunctions.AEDisposeDesc(processAddressDesc);
        }
        try {
            MacOSError.checkResult(AppleEventFunctions.AESend(evt, reply, 1, (short)0, -1, (byte[])null, (byte[])null));
        }
        finally {
            AEDataModelFunctions.AEDisposeDesc(evt);
        }
    }
}
