/*
 * Stub: stands in for the JDK 1.1 remote debugger agent sun.tools.debug.Agent (absent from today's
 * JDK, whose debugger interface, JDWP, is loaded only when the VM starts, with -agentlib:jdwp).
 * boot reports that no agent runs. Called by sun.tools.debug.MRJAgentAccess.
 */
package sun.tools.debug;

public class Agent {

    public static void boot(int port) {
        System.err.println("sun.tools.debug.Agent: no debugger agent on port " + port
                + " in this VM; start it with -agentlib:jdwp to debug it");
    }
}
