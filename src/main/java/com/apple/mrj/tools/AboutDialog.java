package com.apple.mrj.tools;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AboutDialog extends Frame
                         implements ActionListener
  {
    /**
     * Rows in the label grid; the constructor fills indices 0 to 7 directly, so this must stay 8
     * or the array and loop go out of step.
     */
    protected static int labelCount = 8;
    /**
     * Final frame size and screen position in pixels, applied after pack.
     */
    protected static int aboutWidth = 280;
    protected static int aboutHeight = 230;
    protected static int aboutTop = 200;
    protected static int aboutLeft = 350;

    public AboutDialog( Frame parent, boolean modal )
      {
          super("");
          
           // Hides rather than disposes, so the frame can be reused.
           this.addWindowListener( new WindowAdapter() {
                    public void windowClosing( WindowEvent e )
                      { setVisible(false); }
                });

          Font           boldTextFont = new Font("Lucida Grande",Font.BOLD  ,14);
          if ( boldTextFont == null ) boldTextFont = new Font("SansSerif",Font.BOLD,14);

          Font           normalTextFont = new Font("Lucida Grande",Font.PLAIN  ,10);
          if ( normalTextFont == null ) normalTextFont = new Font("SansSerif",Font.PLAIN,10);

          setLayout( new BorderLayout( 15, 15 ) );

          setBackground( SystemColor.white );

          // Empty labels at 0, 3, 4 and 7 act as spacer rows, since GridLayout gives every row
          // equal height.
          Label[]        labels = new Label [labelCount];
                         labels[0] = new Label("");
                         labels[1] = new Label(AppletLauncherLocalization.APPLICATION_NAME);
                         labels[1].setFont( boldTextFont );
                         labels[2] = new Label(AppletLauncherLocalization.APPLICATION_VERSION);
                         labels[2].setFont( normalTextFont );
                         labels[3] = new Label("");
                         labels[4] = new Label( "" );
                         // Read from the running JVM when the dialog is constructed.
                         labels[5] = new Label( "JDK "+System.getProperty("java.version") );
                         labels[5].setFont( normalTextFont );
                         labels[6] = new Label(AppletLauncherLocalization.APPLICATION_COPYRIGHT);
                         labels[6].setFont( normalTextFont );
                         labels[7] = new Label("");


          Panel          p = new Panel( new GridLayout( labelCount, 1 ) );
                         for( int i=0; i < labelCount; i++ )
                           {
                               labels[i].setAlignment( Label.CENTER );
                               p.add(labels[i]);
                           }

          add( p, BorderLayout.CENTER );

          // pack lays out the frame first, then setSize overrides its preferred size with the
          // fixed 280 by 230.
          pack();
          setLocation( aboutLeft,aboutTop );
          setSize( aboutWidth, aboutHeight );
          setResizable( false );
      }
    
    /**
     * The constructor registers this listener on no component, so a caller must add it to whatever
     * should dismiss the dialog.
     */
    public void actionPerformed( ActionEvent event )
      { setVisible( false ); }

}
