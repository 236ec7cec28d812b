/*
 * Shows a modal dialog that offers partial-area capture, full-screen capture or cancel, and starts
 * recording on RecordPlayback.recordFrame for the chosen mode. initComponents must run before show
 * or actionPerformed, since it creates captureDialog. Pressing a button hides the dialog, then the
 * partial path starts a ScreenCapture whose listener sets recordArea and begins recording, while
 * the full path sets recordArea to the whole screen and begins at once. selectedOption is static,
 * so every instance shares it; the constructor and show reset it to 0.
 */
package com.zalrivo.interwrite;

import com.zalrivo.interwrite.screencapture.ScreenCapture;
import com.zalrivo.interwrite.screencapture.ScreenCaptureListener;
import com.zalrivo.resources.LoadResource;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

class CaptureDialog 
		implements ActionListener
{
	ResourceBundle res = null;

	/**
	 * 0 means no choice yet; PARTIAL, SCREEN and CANCEL are the other values this class assigns.
	 */
	static int selectedOption = 0;
final int PARTIAL = 1;
final int SCREEN = 2;
final int CANCEL = -1;
										
	private JDialog captureDialog = null;
	private JPanel capturePanel = null;
    private JButton partialButton = null;
    private JButton screenButton = null;
    private JButton cancelButton = null;

    private static Logger logger = Logger.getLogger(CaptureDialog.class);

	/**
	 * Starts as the whole screen at origin (0,0) until a partial capture replaces it.
	 */
	private Rectangle recordArea = new Rectangle (Toolkit
			.getDefaultToolkit().getScreenSize());

	public CaptureDialog()
	{
		super();

		selectedOption = 0;
		logger.debug("new CaptureDialog() is created");
	}

	/**
	 * A null bundle keeps the previous res, which must already be set or the getString calls
	 * throw.
	 */
	public void initComponents(JFrame parent, ResourceBundle bundle)
	{
		if(bundle != null)
		{
			res = bundle;
		}

		// Modal with parent as owner, so setVisible(true) in show blocks the caller until a button
		// hides the dialog.
		captureDialog = new JDialog(parent, true);
		capturePanel = new JPanel();
		partialButton = new JButton();
		screenButton = new JButton();
		cancelButton = new JButton();

        captureDialog.setTitle(res.getString("Capture"));
		captureDialog.setModal(true);
		captureDialog.setResizable(false);

		Container contentPane = captureDialog.getContentPane();
		// Absolute layout: each component's position comes from its setBounds call.
		contentPane.setLayout(null);

		//======== capturePanel ========
        {
            capturePanel.setLayout(null);

            //---- partialButton ----
            partialButton.setText(res.getString("PARTIAL_CAP_LABEL"));
            partialButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            partialButton.setVerticalAlignment(SwingConstants.BOTTOM);
            partialButton.setHorizontalTextPosition(SwingConstants.CENTER);
            partialButton.setIcon(LoadResource.loadImageIcon("CapPartial.png"));
            partialButton.addActionListener(this);
            partialButton.setEnabled(true);
            capturePanel.add(partialButton);
            partialButton.setBounds(30, 10, 85, 80);

            //---- screenButton ----
            screenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
            screenButton.setText(res.getString("FULL_SCREEN_CAP_LABEL"));
            screenButton.setVerticalAlignment(SwingConstants.BOTTOM);
            screenButton.setHorizontalTextPosition(SwingConstants.CENTER);
            screenButton.setIcon(LoadResource.loadImageIcon("CapFull.png"));
            screenButton.addActionListener(this);
            capturePanel.add(screenButton);
            screenButton.setBounds(145, 10, 85, 80);

            //---- cancelButton ----
            cancelButton.setText(res.getString("CANCEL"));
            cancelButton.addActionListener(this);
            capturePanel.add(cancelButton);
            cancelButton.setBounds(90, 115, 90, 30);

            {
                // compute preferred size
                Dimension preferredSize = new Dimension();
                // Preferred size is the furthest right and bottom edge of the children plus the
                // right and bottom insets. With these buttons the width is the screen button's
                // 145+85=230 and the height is the cancel button's 115+30=145.
                for(int i = 0; i < capturePanel.getComponentCount(); i++) {
                    Rectangle bounds = capturePanel.getComponent(i).getBounds();
                    preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
                    preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
                }
                Insets insets = capturePanel.getInsets();
                preferredSize.width += insets.right;
                preferredSize.height += insets.bottom;
                capturePanel.setMinimumSize(preferredSize);
                capturePanel.setPreferredSize(preferredSize);
            }
        }
        contentPane.add(capturePanel);
        // The panel is placed at 255x155, larger than the 230x145 computed for it.
        capturePanel.setBounds(0, 0, 255, 155);

        {
            // compute preferred size
            Dimension preferredSize = new Dimension();
            for(int i = 0; i < contentPane.getComponentCount(); i++) {
                Rectangle bounds = contentPane.getComponent(i).getBounds();
                preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
                preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
            }
            Insets insets = contentPane.getInsets();
            preferredSize.width += insets.right;
            preferredSize.height += insets.bottom;
            contentPane.setMinimumSize(preferredSize);
            contentPane.setPreferredSize(preferredSize);
        }

		captureDialog.pack();
        captureDialog.setLocationRelativeTo(captureDialog.getOwner());

        captureDialog.add(capturePanel, BorderLayout.CENTER);

		// Built hidden; show makes it visible.
		captureDialog.setVisible(false);
    }

	public void selectPartialScreenArea()
	{
		selectedOption = PARTIAL;
	}

	public int getSelectedOption()
	{
		return selectedOption;
	}

	/**
	 * Hides the dialog before acting on the button. On non-Mac systems it first moves it just past
	 * the screen's corner, e.g. (1930,1090) on a 1920x1080 screen, then hides and disposes it.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		if (RP_Constants.MAC)
		{
			captureDialog.setVisible(false);
		}
		else
		{
			// moving the window offscreen before hiding it
			Rectangle screenArea = new Rectangle (Toolkit
			.getDefaultToolkit().getScreenSize());
			captureDialog.setLocation(new Point(screenArea.width + 10, 
				screenArea.height + 10));
			captureDialog.setVisible(false);
			captureDialog.dispose();
		}
		
		if(e.getSource() == partialButton)
		{
			initiatePartialScreenRecording();
		}
		else if(e.getSource() == screenButton)
		{		
			initiateFullScreenRecording();
		}
		else
		if (e.getSource() == cancelButton)
		{
			// Cancel only records the choice and starts no recording.
			selectedOption = CANCEL;

		}
	}

	/**
	 * Iconifies the record frame before the capture object is created; on Linux it also pauses 100
	 * ms first.
	 */
	public void initiatePartialScreenRecording()
	{
		selectedOption = PARTIAL;
		RecordPlayback.recordFrame.setState(Frame.ICONIFIED);

		if (RP_Constants.LINUX)
		{
			// short pause before starting the capture
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}


		ScreenCapture capture = new ScreenCapture ();
		capture.addScreenCaptureListener (new ScreenCaptureListener ()
			{
				// Receives the captured image and its screen origin, e.g. a 400x300 image at
				// (100,50) becomes Rectangle(100,50,400,300), then begins recording and restores
				// the frame.
				public void complete (BufferedImage image, int x, int y)
				{
					Rectangle rect = new Rectangle (x, y, image.getWidth (),
													image.getHeight ());
					setRecordArea (rect);
					// The native full-screen stop runs only on macOS versions other than 10.6.
					if (RP_Constants.MAC && !RP_Constants.OS_VERSION_IS_10_6)
					{   
						RP_Constants.JNIInterface.stopFullScreen1(); 
					}
					RecordPlayback.recordFrame.beginRecording();
					RecordPlayback.recordFrame.setState(Frame.NORMAL);
				}
			});
	}

	/**
	 * Replaces any earlier partial area with the whole screen and starts recording without
	 * iconifying the frame.
	 */
	public void initiateFullScreenRecording()
	{
		selectedOption = SCREEN;
		recordArea = new Rectangle (Toolkit.getDefaultToolkit ().getScreenSize ());

		RecordPlayback.recordFrame.beginRecording();
	}

	public void setRecordArea (Rectangle area)
	{
		recordArea = area;
	}

	public Rectangle getRecordArea ()
	{
		return recordArea;
	}

	/**
	 * Resets the shared choice before showing, so getSelectedOption reads 0 until a button is
	 * pressed.
	 */
	public void show()
	{
		selectedOption = 0;
		captureDialog.setLocationRelativeTo(captureDialog.getOwner());
		captureDialog.setVisible(true);
	}

	public boolean isVisible()
	{
		return captureDialog.isVisible();
	}
}
