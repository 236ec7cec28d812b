package sun.awt.robot;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Random;
import java.util.StringTokenizer;

import sun.awt.robot.probe.EventProbe;
import sun.awt.robot.probe.ProbeBuffer;
import sun.awt.robot.probe.ProbeMonitor;
import sun.awt.robot.probe.ProbeObject;
import sun.awt.robot.probe.ProbePrinter;
import sun.awt.robot.probe.WrapComponent;

public class ProbeRobot
{
   private static final int MAX_DELAY = 5000;
   private Robot      robot;
   private RobotPeer  peer;

   private Random     generator;       // picks random points for walkDrunkenMouse()

   public ProbeMonitor     monitor;
   public EventProbe       evProbe;
   public ProbeBuffer      buffer;
   public WrapComponent    wrapper;
   public ProbePrinter     printer;


   //
   // delay (ms) after an action when no explicit wait is given
   //
   public  int        defaultWait     = 0;     //  0 should mean minimum possible

   //
   // default_speed refers to the primary event phase latency (pel).
   //     ... end of Robot.mousePress() -- to -- beginning of Robot.mouseRelease()
   //
   public  int        defaultSpeed     = 20;   // ms

   //
   //  the default button, just in case the user does not know button codes
   //  but still wants a prayer of being portable
   //
   public  short     defaultButton    = MouseEvent.BUTTON1;


   public ProbeRobot(Robot r)
   {
     robot = r;
     peer  = (r != null) ? r.getPeer() : null;

     generator = new Random();

     //
     // probes are only set up when a robot is given
     //
     if (r != null)
     {
       monitor = new ProbeMonitor();
       // Set before any probe is built on this monitor.
       monitor.dispatch = true;

       evProbe = new EventProbe(monitor);
       buffer  = new ProbeBuffer(monitor);
       printer = new ProbePrinter(monitor, false);
       wrapper = new WrapComponent(monitor);
     }
     else
     {
       monitor = null;
       evProbe = null;
       buffer  = null;
       printer = null;
       wrapper = null;
     }
   }

   public RobotPeer getPeer(){
       return peer;
   }

   /**
    * Parses one whitespace-separated command line. A blank line has no first token, so it is
    * reported and skipped. Unknown commands are silently ignored, and tokens beyond those a
    * command reads are dropped. Each branch catches its own errors so that one bad line never ends
    * processInput().
    */
   public void doCommand(String inputStr)
   {
     // break string up
     StringTokenizer st = new StringTokenizer(inputStr);
     String      command = null;
     try {
        command = st.nextToken();
     } catch (Exception e) {
        System.err.println("Could not get command in "+ inputStr);
        System.err.println(e);
        return;
     }

    if (command.equals("move")) {

       try {
         Integer x = new Integer(st.nextToken());
         Integer y = new Integer(st.nextToken());
         mouseMove(x.intValue(), y.intValue());
       } catch (Exception e) {
           System.err.println("USAGE: move x y");
           System.err.println(e);
       }
    }
    else if (command.equals("print"))
    {
       try {
         printerStart();
       } catch (Exception e) {
           System.err.println("USAGE: print");
           System.err.println(e);
       }
    }
    else if (command.equals("noprint"))
    {
       try {
         printerStop();
       } catch (Exception e) {
           System.err.println("USAGE: noprint");
           System.err.println(e);
       }
    }
    else if (command.equals("setspeed"))
    {
       try {
         // A non-numeric value is reported and leaves the old speed in place.
         defaultSpeed = new Integer(st.nextToken()).intValue();
       } catch (Exception e) {
           System.err.println("USAGE: setspeed newspeed");
           System.err.println(e);
       }
    }
    else if (command.equals("setwait"))
    {
       try {
         // A non-numeric value is reported and leaves the old wait in place.
         defaultWait = new Integer(st.nextToken()).intValue();
       } catch (Exception e) {
           System.err.println("USAGE: setwait newwait");
           System.err.println(e);
       }
    }
    else if (command.equals("bpress"))
    {
       try {
         buttonPress((short)new Integer(st.nextToken()).intValue());
       } catch (Exception e) {
           System.err.println("USAGE: bpress button");
           System.err.println(e);
       }
    }
    else if (command.equals("brelease"))
    {
       try {
         buttonRelease((short)new Integer(st.nextToken()).intValue());
       } catch (Exception e) {
           System.err.println("USAGE: brelease button");
           System.err.println(e);
       }
    }
    else if (command.equals("click"))
    {
       try {
          // Button codes are cast to short before mouseButton() maps them; an unknown code maps to
          // a mask of 0.
          short b = (short)(new Integer(st.nextToken()).intValue());
          click(b);
       } catch (Exception e) {
           System.err.println("USAGE: click button");
           System.err.println(e);
       }
    }
    else if (command.equals("glide"))
    {
       try {
          Integer  x1 = new Integer(st.nextToken());
          Integer  y1 = new Integer(st.nextToken());
          Integer  x2 = new Integer(st.nextToken());
          Integer  y2 = new Integer(st.nextToken());
          Integer  nsteps = new Integer(st.nextToken());
          // The step count is cast to short, so values outside -32768..32767 wrap; a step count of
          // 0 or less still moves to both end points.
          glide( new Point(x1.intValue(),y1.intValue()),
                 new Point(x2.intValue(),y2.intValue()),
                 (short)nsteps.intValue(), defaultSpeed);
       } catch (Exception e) {
           System.err.println("USAGE: glide x1 y1 x2 y2 nSteps");
           System.err.println(e);
       }
    }
   }

   //
   // reads commands line by line and runs each one
   //
   public void processInput(InputStream in)
   {
       // Stops at end of stream. A read error ends the loop and prints its trace.
       BufferedReader br = new BufferedReader(new InputStreamReader(in));
       String inputStr = null;

       try {
           while ((inputStr = br.readLine()) != null) {
               doCommand(inputStr);
           }
       } catch (Exception e) {
           System.err.println("Error in command loop ... exiting ");
           e.printStackTrace();
       }
   }


   public void awtEventsQuiet()
   {
       if (evProbe != null)
         evProbe.disconnect();
   }

   public void awtEventsVerbose()
   {
       if (evProbe != null)
         evProbe.connect();
   }

   public void monitorPost(ProbeObject po)
   {
       if (monitor != null)
         monitor.post(po);
   }

   public void recorderStop()
   {
       if (buffer != null)
         buffer.stopRecording();
   }

   public void recorderStart()
   {
       if (buffer != null)
         buffer.startRecording();
   }

   public void recorderClear()
   {
       if (buffer != null)
         buffer.clear();
   }

   public Iterator recorderIterator()
   {
       if (buffer != null)
         return buffer.listIterator();
       else
         return null;
   }

   public int recorderSize()
   {
       if (buffer != null)
         return buffer.size();
       else
         return -1;
   }

   public ProbeObject recorderElement( int i )
   {
       if (buffer != null)
         return buffer.elementAt( i );
       else
         return null;
   }


   public void wrap(Component c)
   {
       if (wrapper != null)
         wrapper.wrap( c );
   }

   public void wrap(Container c)
   {
       if (wrapper != null)
         wrapper.wrap( c );
   }

   public void unwrap(Component c)
   {
       if (wrapper != null)
         wrapper.unwrap( c );
   }

   public void unwrap(Container c)
   {
       if (wrapper != null)
         wrapper.unwrap( c );
   }


   public void printerStart()
   {
       if (printer != null)
           printer.startPrinting();
   }

   public void printerStop()
   {
       if (printer != null)
           printer.stopPrinting();
   }

   public void printerOutput(PrintStream out)
   {
           printer.setOutput(out);
   }

   //
   // ------------- NOW THE ROBOT STUFF FOR REAL -------------
   //

   //
   // converting from a button code to a button event mask
   //
   private int    mouseButton(short buttonCode)
   {
       int buttonMask = 0;

       switch (buttonCode)
       {
           case (MouseEvent.BUTTON1):   buttonMask = InputEvent.BUTTON1_MASK;
                             break;
           case (MouseEvent.BUTTON2):   buttonMask = InputEvent.BUTTON2_MASK;
                             break;
           case (MouseEvent.BUTTON3):   buttonMask = InputEvent.BUTTON3_MASK;
                             break;
           default:          buttonMask = 0;
                             break;
       }
       return buttonMask;
   }

   private int  mouseButton(int i)
   {
     // The cast keeps only the low 16 bits, so out-of-range ints wrap before the lookup.
     return mouseButton( (short)i );
   }

   //
   // finding center causes center of object on screen
   // not really where robot can click (centers may be overlapped)
   //
   public Point  targetCenter(Component c)
   {
     // The half-size offsets use integer division. For example, a 75 x 40 component at (100,200)
     // gives (137,220). getLocationOnScreen() needs the component to be showing.
     int w = c.getWidth();
     int h = c.getHeight();

     Point p = c.getLocationOnScreen();

     p.x += w/2;
     p.y += h/2;

     return p;
   }


   //
   // finding origin causes upper left corner of object on screen
   // for instance, top left corner of a button the user sees
   //
   public Point  targetOrigin(Component c)
   {
     return c.getLocationOnScreen();
   }

   public void   buttonPress(int wait, short button)
   {
       robot.mousePress( mouseButton(button) );
       pause(wait);
   }

   public void   buttonPress(short button)
   {
     buttonPress(defaultWait, button);
   }

   public void   buttonPress(int wait)
   {
     buttonPress(wait, defaultButton);
   }

   public void   buttonPress()
   {
     buttonPress(defaultWait,defaultButton);
   }

   //
   // presses a raw button mask
   //
   public void   mousePress(long buttonMask)
   {
       robot.mousePress( buttonMask );
       pause(defaultWait);
   }

   public void   buttonRelease(int wait, short button)
   {
       robot.mouseRelease( mouseButton(button) );
       pause(wait);
   }

   public void   buttonRelease(short button)
   {
     buttonRelease(defaultWait, button);
   }

   public void   buttonRelease(int wait)
   {
     buttonRelease(wait, defaultButton);
   }

   public void   buttonRelease()
   {
     buttonRelease(defaultWait, defaultButton);
   }


   public void   mouseRelease(long buttonMask)
   {
       robot.mouseRelease( buttonMask );
       pause(defaultWait);
   }

   public void   mouseMove(Point p)
   {
       mouseMove(defaultWait, p.x, p.y);
   }

   public void   mouseMove(int wait, Point p)
   {
       mouseMove( wait, p.x, p.y );
   }

   public void   mouseMove(int x, int y)
   {
       mouseMove(defaultWait, x, y);
   }

   public void   mouseMove(int wait, int x, int y)
   {
       robot.mouseMove(x,y);
       pause(wait);
   }

   public void   keyPress(int code)
   {
       keyPress(defaultWait, code);
   }

   public void   keyPress(int wait, int code)
   {
       robot.keyPress(code);
       pause(wait);
   }

   public void   keyRelease(int code)
   {
       keyRelease(defaultWait, code);
   }

   public void   keyRelease(int wait, int code)
   {
       robot.keyRelease(code);
       pause(wait);
   }

   public void   pause(int n)
   {
       robot.delay(n);
   }

   public void   pause()
   {
       pause(defaultWait);
   }

   //
   // press/release any combination of the three buttons at once
   //
   public void buttonPresser(boolean b1, boolean b2, boolean b3)
   {
      // All chosen buttons go into one mask so they are pressed by a single call. With no button
      // chosen the mask is 0.
      long buttonMask = 0;

      buttonMask |= (b1 ? mouseButton(MouseEvent.BUTTON1) : 0);
      buttonMask |= (b2 ? mouseButton(MouseEvent.BUTTON2) : 0);
      buttonMask |= (b3 ? mouseButton(MouseEvent.BUTTON3) : 0);

      mousePress(buttonMask);
   }

   public void buttonReleaser(boolean b1, boolean b2, boolean b3)
   {
      // Must use the same combination as the matching buttonPresser() to release what it pressed.
      long buttonMask = 0;

      buttonMask |= (b1 ? mouseButton(MouseEvent.BUTTON1) : 0);
      buttonMask |= (b2 ? mouseButton(MouseEvent.BUTTON2) : 0);
      buttonMask |= (b3 ? mouseButton(MouseEvent.BUTTON3) : 0);

      mouseRelease(buttonMask);
   }

   public void   click()
   {
     click( defaultSpeed, defaultButton);
   }

   public void   click(short button)
   {
     click( defaultSpeed, button);
   }

   /**
    * Only the pause after the press uses defaultWait. The pause after the release uses speed.
    */
   public void   click(int speed, short button)
   {
     buttonPress(defaultWait, button);
     buttonRelease(speed, button);
   }

   public void   click(int press, int release, short button)
   {
     buttonPress(press, button);
     buttonRelease(release, button);
   }


   //
   // subdivide a line into, e.g., steps points (for convenience)
   //
   public void   glide(Point from, Point to, short nSteps, int speed)
   {
     double dx  = to.x - from.x;
     double dy  = to.y - from.y;

     double stepx = dx/(double)nSteps;
     double stepy = dy/(double)nSteps;

     int i;

     mouseMove(speed,from);

     double cursx = from.x;
     double cursy = from.y;
     Point  toHere = new Point();

     for (i = 0; i < nSteps; i++){
        cursx += stepx;
        cursy += stepy;
        // The cast truncates toward zero, so on negative coordinates intermediate points lean
        // toward zero. The final move to "to" lands exactly on the end point whatever the
        // rounding.
        toHere.x = (int)cursx;  // truncated
        toHere.y = (int)cursy;
        mouseMove(speed, toHere);
     }

     mouseMove(speed,to);
   }

   public void   glide(Point from, Point to, short nSteps)
   {
     glide(from,to,nSteps,defaultSpeed);
   }

   public void   glide(Point from, Point to)
   {
     short nSteps = 10;
     glide(from,to,nSteps,defaultSpeed);
   }


   //
   // start at a, move between b and c count times, end at a
   //
   public void  wiggle(Point a, Point b, Point c,
                       int count, int speed)
   {
       int i;

       // Makes 2*count + 2 moves. With count 0 or less it only moves to a twice.
       mouseMove(speed,a);
       for (i = 0 ; i < count; i++)
       {
           mouseMove(speed,b);
           mouseMove(speed,c);
       }
       mouseMove(speed,a);
   }

   //
   // take a list of [x][y] points to move to
   //
   public void   walkMouse(int[][] points)
   {
     // Each entry needs at least two ints, x then y; an empty array moves nowhere.
     int dots = points.length;
     for (int i=0 ; i < dots; i++)
     {
           mouseMove(points[i][0],points[i][1]);
     }
   }

   public void   walkDrunkenMouse( int[][] points, int ticks)
   {
     // Picks ticks random entries, with repeats allowed. An empty array with ticks > 0 makes
     // nextInt() throw. Each entry needs at least two ints, x then y.
     int dots = points.length;
     for (int i=0 ; i < ticks; i++)
     {
           int r = generator.nextInt(dots);
           mouseMove(points[r][0],points[r][1]);
     }
   }

   //
   // ----- simple keyboard event synthesis for single key -----
   //
   public void   type(int code)
   {
     // The press waits defaultWait and the release waits defaultSpeed.
     keyPress(defaultWait, code);
     keyRelease(defaultSpeed, code);
   }

   public void   type(int wait, int code)
   {
     keyPress(defaultWait, code);
     keyRelease(wait, code);
   }

   public void   type(int press, int release, int code)
   {
     keyPress(press,code);
     keyRelease(release,code);
   }

   //
   // give the robot a command to type this key code string.
   // each entry is [ press, release, code ]
   //

   public void   type(int [][] codes)
   {
     // Each row must hold at least three ints, in the order press wait, release wait, key code.
     int n = codes.length;
     int i = 0;

     for(i = 0 ; i < n; i++){
         type(codes[i][0], codes[i][1], codes[i][2]);
     }
   }

   public void   type(int [] codes)
   {
     int n = codes.length;
     int i = 0;

     for(i = 0 ; i < n; i++){
         type( codes[i] );
     }
   }

   //
   // letters have numeric values 10..35, so adding 55 gives VK_A..VK_Z;
   // digits and space are their own key codes, VK_0..VK_9 and VK_SPACE
   //
   public void   type(String chars)
   {
       for (int i = 0 ; i < chars.length(); i++) {

           if (Character.isLowerCase(chars.charAt(i)))
             type(Character.getNumericValue(chars.charAt(i)) + 55);
           else if ("0123456789 ".indexOf(chars.charAt(i)) != -1)
             type(chars.charAt(i));
           else {
             // SHIFT goes down before the key and up after it, so the letter is seen as uppercase.
             keyPress(KeyEvent.VK_SHIFT);
             type(Character.getNumericValue(chars.charAt(i)) + 55);
             keyRelease(KeyEvent.VK_SHIFT);
           }
       }
   }

   //
   // switching modes with keys
   //


   public void   pressAlt(){
       keyPress(defaultWait,KeyEvent.VK_ALT);
   }

   public void   releaseAlt(){
       keyRelease(defaultWait,KeyEvent.VK_ALT);
   }

   public void   pressAltGraph(){
       keyPress(defaultWait,KeyEvent.VK_ALT_GRAPH);
   }

   public void   releaseAltGraph(){
       keyRelease(defaultWait,KeyEvent.VK_ALT_GRAPH);
   }

   public void   pressControl(){
       keyPress(defaultWait,KeyEvent.VK_CONTROL);
   }

   public void   releaseControl(){
       keyRelease(defaultWait,KeyEvent.VK_CONTROL);
   }

   public void   pressMeta(){
       keyPress(defaultWait,KeyEvent.VK_META);
   }

   public void   releaseMeta(){
       keyRelease(defaultWait,KeyEvent.VK_META);
   }

   public void   pressShift(){
       keyPress(defaultWait,KeyEvent.VK_SHIFT);
   }

   public void   releaseShift(){
       keyRelease(defaultWait,KeyEvent.VK_SHIFT);
   }

   public void   pressCapsLock(){
       keyPress(defaultWait,KeyEvent.VK_CAPS_LOCK);
   }

   public void   releaseCapsLock(){
       // Unlike the other modifier releases, this pause is defaultSpeed, not defaultWait.
       keyRelease(defaultSpeed,KeyEvent.VK_CAPS_LOCK);
   }

   public Color getPixelColor(int x, int y)
   {
       return robot.getPixelColor(x,y);
   }
}
