/*
 * Builds and shows a modal About dialog whose content pane uses absolute positioning. The
 * constructor takes the parent frame's Graphics to get metrics for 11-point Arial, then
 * initComponents fills 28 labels. Each label's text is also stored in hashMap under the key
 * "label[i]", and the per-paragraph width and alignment methods read from that map. Paragraphs
 * two, three and four sit side by side, and each one's start X comes from the one to its left. The
 * last column fixes dlgWidth, which is widened for paragraphs one and five, and those two are
 * centred only after that.
 */
package com.zalrivo.interwrite;

import com.zalrivo.resources.LoadResource;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class RecorderAboutWindow
{
	private static final long serialVersionUID = 1L;

	/**
	 * Created anew on each initComponents call; the OK button hides and disposes it.
	 */
	private JDialog            dialogAbout = null;
	private JButton            buttonAbout = null;
	/**
	 * Supplies every localized string here; ResourceBundle.getString throws
	 * MissingResourceException for an absent key.
	 */
	private ResourceBundle     res = null;	
	private static Logger logger = Logger.getLogger (RecorderAboutWindow.class);

	/**
	 * Used only to obtain fontMetrics; the constructor disposes it once initComponents returns.
	 */
	Graphics graphics = null;
	FontMetrics fontMetrics = null;
	/**
	 * Used both to measure text and to render the body labels, so measured widths match what is
	 * drawn.
	 */
	Font arialFont = new Font ("Arial", Font.PLAIN, 11);

	final static int numLabels = 28;
	/**
	 * Holds the same text as each label, keyed exactly as the loops build it ("label[" + i + "]"),
	 * so a misspelt key makes the lookup return null.
	 */
	HashMap <String, String> hashMap = new HashMap <String, String> ();

	/**
	 * Running maxima that only grow from zero; calling a get...MaxWidth method twice keeps the
	 * earlier maximum.
	 */
	int	paraOneMaxStringWidth = 0;
	int	paraTwoMaxStringWidth = 0;
	int	paraThreeMaxStringWidth = 0;
	int	paraFourMaxStringWidth = 0;
	int	paraFiveMaxStringWidth = 0;

	/**
	 * Written by alignParaTwo and alignParaThree respectively and read by the next column's align
	 * method, so the call order matters.
	 */
	int	paraThreeStartX = 0;
	int	paraFourStartX = 0;
	/**
	 * First set by alignParaFour, then possibly widened in initComponents before the centred
	 * paragraphs are placed.
	 */
	int dlgWidth = 0;

	/**
	 * All the labels used in the About dialog
	 *
	 *<br> Index  <br>
	 *0       - Icon <br>
	 *1       - Heading <br>
	 *2-4     - Paragraph One <br>
	 *5-10    - Paragraph Two <br>
	 *11-16   - Paragraph Three <br>
	 *17-25   - Paragraph Four <br>
	 *26,27   - Paragraph Five <br>
	 */
	JLabel[] label = null;


	public RecorderAboutWindow (JFrame parent)
	{
		res = RP_Constants.getRes ();
		// The parent must be displayable; otherwise getGraphics returns null and the next line
		// fails.
		graphics = parent.getGraphics ();
		fontMetrics = graphics.getFontMetrics (arialFont);

		initComponents (parent);
		// Because the dialog is modal, this runs only after the user closes it, since
		// initComponents blocks in setVisible.
		graphics.dispose ();
		logger.debug ("RecorderAboutWindow() object created");
	}

	/**
	 * Sets up the labels and the button and shows the About dialog
	 */
	public void initComponents (JFrame parent)
	{
		// Modal, so the setVisible(true) at the end of initComponents blocks until the dialog is
		// hidden.
		dialogAbout = new JDialog (parent, true);
		buttonAbout = new JButton ();
		label       = new JLabel[numLabels];

		// Every slot is filled before use, because each section below indexes the array directly.
		for(int posl=0;posl<numLabels;posl++)
		{
			label [posl] = new JLabel();
		}
		dialogAbout.setAlwaysOnTop(true);
		dialogAbout.setTitle 			(res.getString("ABOUT_INTERWRITE_RECORDER"));
		dialogAbout.setResizable 		(false);
		dialogAbout.setFont 			(new java.awt.Font ("Arial", Font.PLAIN, 10));

		Container dialogAboutContentPane = dialogAbout.getContentPane();
		// With a null layout, each component gets its position and size only from setBounds; a
		// component added without bounds has zero size and does not show.
		dialogAboutContentPane.setLayout (null);

		buttonAbout.setText               (res.getString("OK"));
		dialogAboutContentPane.add        (buttonAbout);
		// Hiding and disposing the dialog releases the blocked setVisible call in initComponents.
		buttonAbout.addActionListener     (new ActionListener()
			{
				public void actionPerformed (ActionEvent e)
				{
					dialogAbout.setVisible  (false);
					dialogAbout.dispose ();
				}
			});

		/***** ICON**********/
		label[0].setIcon              (new ImageIcon (LoadResource.loadImage ("Workspace_32x32.png")));
		dialogAboutContentPane.add    (label[0]);
		// The icon gets its preferred size at a fixed origin, so its bounds follow the image's
		// dimensions.
		label[0].setBounds            (new Rectangle (new Point (17, 18),
			label[0].getPreferredSize ()));
		/***** END ICON**********/

		/***** DIALOG HEADING**********/
		label[1].setText              (res.getString("INTERWRITE_RECORDER"));
		label[1].setForeground        (Color.blue);
		label[1].setFont              (new java.awt.Font ("Verdana", Font.BOLD, 19));
		dialogAboutContentPane.add    (label[1]);
		// The heading's width comes from its own preferred size in Verdana, not from fontMetrics,
		// which only measures Arial.
		label[1].setBounds            (78, 20, label[1].getPreferredSize().width, 17);
		/***** END DIALOG HEADING**********/

		/***** COMPANY INFO AND COPYRIGHT**********/
		label[2].setText              (res.getString("Version_")+" "+ RP_Constants.parseVersionFile());
		// Each text is set on the label and again in hashMap; the two must stay identical, or the
		// measured width will differ from what is shown.
		hashMap.put					 ("label[2]", res.getString("Version_")+" "+ RP_Constants.parseVersionFile());
		label[2].setFont              (arialFont);
		dialogAboutContentPane.add    (label[2]);

		label[3].setText              (res.getString("RECORDER_COPYRIGHT_2009_EI").replace("2009", "2010"));
		hashMap.put					 ("label[3]", res.getString("RECORDER_COPYRIGHT_2009_EI").replace("2009", "2010"));
		label[3].setFont              (arialFont);
		dialogAboutContentPane.add    (label[3]);

		label[4].setText              (res.getString("RECORDER_ABOUT_COPYRIGHTS_LINE_TWO"));
		hashMap.put					 ("label[4]", res.getString("RECORDER_ABOUT_COPYRIGHTS_LINE_TWO"));
		label[4].setFont              (arialFont);
		dialogAboutContentPane.add    (label[4]);

		// Paragraph one is measured now but placed only after dlgWidth is final, since it is
		// centred.
		getParaOneMaxWidth		();
		/***** END COMPANY INFO AND COPYRIGHT**********/


		/***** COMPANY INFO - US**********/
		label[5].setText              ("       "+"Examplecorp ");
		hashMap.put					 ("label[5]",  "       "+"Examplecorp ");
		label[5].setFont              (arialFont);
		dialogAboutContentPane.add    (label[5]);

		label[6].setText              ("100 "+res.getString("RECORDER_ABOUT_SCOTTSDALE_LINE_TWO"));
		hashMap.put					 ("label[6]",  "100 "+res.getString("RECORDER_ABOUT_SCOTTSDALE_LINE_TWO"));
		label[6].setFont              (arialFont);
		dialogAboutContentPane.add    (label[6]);

		label[7].setText              (res.getString("RECORDER_ABOUT_SCOTTSDALE_LINE_THREE")+" "+"12345");
		hashMap.put					 ("label[7]",  res.getString("RECORDER_ABOUT_SCOTTSDALE_LINE_THREE")+" "+"12345");
		label[7].setFont              (arialFont);
		dialogAboutContentPane.add    (label[7]);

		label[8].setText              (res.getString("TEL")+" "+"555-555-0101");
		hashMap.put					 ("label[8]",  res.getString("TEL")+" "+"555-555-0101");
		label[8].setFont              (arialFont);
		dialogAboutContentPane.add    (label[8]);

		label[9].setText              (res.getString("SUPPORT")+" "+"555-555-0102");
		hashMap.put					 ("label[9]",  res.getString("SUPPORT")+" "+"555-555-0102");
		label[9].setFont              (arialFont);
		dialogAboutContentPane.add    (label[9]);

		label[10].setText             (res.getString("FAX")+" "+"555-555-0103");
		hashMap.put					 ("label[10]",  res.getString("FAX")+" "+"555-555-0103");
		label[10].setFont             (arialFont);
		dialogAboutContentPane.add    (label[10]);

		getParaTwoMaxWidth		();
		// Also computes paraThreeStartX, so it must run before alignParaThree.
		alignParaTwo			();
		/***** END COMPANY INFO - US**********/

		/***** COMPANY INFO - US (COLUMBIA)**********/
		label[11].setText             ("       "+"Examplecorp ");
		hashMap.put					 ("label[11]",  "       "+"Examplecorp ");
		label[11].setFont             (arialFont);
		dialogAboutContentPane.add    (label[11]);

		label[12].setText             ("200 "+res.getString("RECORDER_ABOUT_COLUMBIA_LINE_TWO"));
		hashMap.put					 ("label[12]",  "200 "+res.getString("RECORDER_ABOUT_COLUMBIA_LINE_TWO"));
		label[12].setFont             (arialFont);
		dialogAboutContentPane.add    (label[12]);

		label[13].setText             (res.getString("RECORDER_ABOUT_COLUMBIA_LINE_THREE")+" "+"23456");
		hashMap.put					 ("label[13]",  res.getString("RECORDER_ABOUT_COLUMBIA_LINE_THREE")+" "+"23456");
		label[13].setFont             (arialFont);
		dialogAboutContentPane.add    (label[13]);

		label[14].setText             (res.getString("TEL")+" "+"555-555-0104");
		hashMap.put					 ("label[14]",  res.getString("TEL")+" "+"555-555-0104");
		label[14].setFont             (arialFont);
		dialogAboutContentPane.add    (label[14]);

		label[15].setText             (res.getString("SALES")+" "+"555-555-0105");
		hashMap.put					 ("label[15]",  res.getString("SALES")+" "+"555-555-0105");
		label[15].setFont             (arialFont);
		dialogAboutContentPane.add    (label[15]);

		label[16].setText             (res.getString("FAX")+" "+"555-555-0106");
		hashMap.put					 ("label[16]",  res.getString("FAX")+" "+"555-555-0106");
		label[16].setFont             (arialFont);
		dialogAboutContentPane.add    (label[16]);

		getParaThreeMaxWidth	();
		// Also computes paraFourStartX, which alignParaFour needs.
		alignParaThree			();
		/***** END COMPANY INFO - US (COLUMBIA)**********/

		/***** COMPANY INFO - GERMANY**********/
		label[17].setText             ("      "+"Examplecorp "+", "+res.getString("INC"));
		hashMap.put					 ("label[17]",  "      "+"Examplecorp "+", "+res.getString("INC"));
		label[17].setFont             (arialFont);
		dialogAboutContentPane.add    (label[17]);

		label[18].setText             (res.getString("RECORDER_ABOUT_MUNICH_LINE_TWO"));
		hashMap.put					 ("label[18]",  res.getString("RECORDER_ABOUT_MUNICH_LINE_TWO"));
		label[18].setFont             (arialFont);
		dialogAboutContentPane.add    (label[18]);

		label[19].setText             (res.getString("RECORDER_ABOUT_MUNICH_LINE_THREE"));
		hashMap.put					 ("label[19]",  res.getString("RECORDER_ABOUT_MUNICH_LINE_THREE"));
		label[19].setFont             (arialFont);
		dialogAboutContentPane.add    (label[19]);

		label[20].setText             (res.getString("RECORDER_ABOUT_MUNICH_LINE_FOUR"));
		hashMap.put					 ("label[20]",  res.getString("RECORDER_ABOUT_MUNICH_LINE_FOUR"));
		label[20].setFont             (arialFont);
		dialogAboutContentPane.add    (label[20]);

		label[21].setText             (res.getString("RECORDER_ABOUT_MUNICH_LINE_FIVE")+" "+"1");
		hashMap.put					 ("label[21]",  res.getString("RECORDER_ABOUT_MUNICH_LINE_FIVE")+" "+"1");
		label[21].setFont             (arialFont);
		dialogAboutContentPane.add    (label[21]);

		label[22].setText             ("10000 "+res.getString("MUNICH"));
		hashMap.put					 ("label[22]",  "10000 "+res.getString("MUNICH"));
		label[22].setFont             (arialFont);
		dialogAboutContentPane.add    (label[22]);

		label[23].setText             (res.getString("GERMANY"));
		hashMap.put					 ("label[23]",  res.getString("GERMANY"));
		label[23].setFont             (arialFont);
		dialogAboutContentPane.add    (label[23]);

		label[24].setText             (res.getString("TEL")+" "+"+00(0)00 555000-0");
		hashMap.put					 ("label[24]",  res.getString("TEL")+" "+"+00(0)00 555000-0");
		label[24].setFont             (arialFont);
		dialogAboutContentPane.add    (label[24]);

		label[25].setText             (res.getString("TEL")+" "+"+00(0)00 555000-12");
		hashMap.put					 ("label[25]",  res.getString("TEL")+" "+"+00(0)00 555000-12");
		label[25].setFont             (arialFont);
		dialogAboutContentPane.add    (label[25]);

		getParaFourMaxWidth		();
		// Sets dlgWidth to the right edge of the fourth column plus a 45-pixel margin.
		alignParaFour			();
		/***** END COMPANY INFO - GERMANY**********/

		/***** BOTTOM PARA*****************/
		label[26].setText             (res.getString("RECORDER_ABOUT_DESCRIPTION_ONE"));
		hashMap.put					 ("label[26]",  res.getString("RECORDER_ABOUT_DESCRIPTION_ONE"));
		label[26].setFont             (arialFont);
		dialogAboutContentPane.add    (label[26]);

		label[27].setText             (res.getString("RECORDER_ABOUT_DESCRIPTION_TWO"));
		hashMap.put					 ("label[27]",  res.getString("RECORDER_ABOUT_DESCRIPTION_TWO"));
		label[27].setFont             (arialFont);
		dialogAboutContentPane.add    (label[27]);

		getParaFiveMaxWidth		();

		// Widens the dialog so the centred paragraphs fit with 25 pixels on each side. For
		// example, dlgWidth 625, paraOne max 420 and paraFive max 580 give max(max(470, 630), 625)
		// = 630.
		dlgWidth = Math.max(Math.max(paraOneMaxStringWidth+50, paraFiveMaxStringWidth+50), dlgWidth);

		// Centring uses the final dlgWidth, so these calls must come after the line above.
		alignParaOne			();
		alignParaFive			();
		/***** END BOTTOM PARA**********/

		buttonAbout.setBounds (((dlgWidth-74)/2), 379, (getStringWidth(res.getString("OK"))+50), 26);
		// Height is fixed at 420; pack then sizes the dialog around this preferred size.
		dialogAboutContentPane.setPreferredSize (new Dimension (dlgWidth, 420));

		dialogAbout.pack ();
		// Centres the dialog on the parent frame passed to the constructor.
		dialogAbout.setLocationRelativeTo (dialogAbout.getOwner());
		// Blocks here until the OK button disposes the dialog.
		dialogAbout.setVisible (true);
	}

	public void getParaOneMaxWidth ()
	{
		for (int i=2; i<5; i++)
		{
			int stringWidth = getStringWidth(hashMap.get("label["+i+"]")); 
			paraOneMaxStringWidth = paraOneMaxStringWidth > stringWidth ?
					paraOneMaxStringWidth:stringWidth;
		}
		logger.debug ("ParaOneMax Width "+paraOneMaxStringWidth);
	}

	public void getParaTwoMaxWidth ()
	{
		// Indices 5 to 10 make up the first address column.
		for (int i=5; i<11; i++)
		{
			int stringWidth = getStringWidth(hashMap.get("label["+i+"]")); 
			paraTwoMaxStringWidth = paraTwoMaxStringWidth > stringWidth ?
					paraTwoMaxStringWidth:stringWidth;
		}
		logger.debug ("ParaTwoMax Width "+paraTwoMaxStringWidth);
	}

	public void getParaThreeMaxWidth ()
	{
		// Indices 11 to 16 make up the second address column.
		for (int i=11; i<17; i++)
		{
			int stringWidth = getStringWidth(hashMap.get("label["+i+"]")); 
			paraThreeMaxStringWidth = paraThreeMaxStringWidth > stringWidth ?
					paraThreeMaxStringWidth:stringWidth;
		}
		logger.debug ("ParaThreeMax Width "+paraThreeMaxStringWidth);
	}

	public void getParaFourMaxWidth ()
	{
		// Indices 17 to 25 make up the third column, the longest at nine lines.
		for (int i=17; i<26; i++)
		{
			int stringWidth = getStringWidth(hashMap.get("label["+i+"]")); 
			paraFourMaxStringWidth = paraFourMaxStringWidth > stringWidth ?
					paraFourMaxStringWidth:stringWidth;
		}
		logger.debug ("ParaFourMax Width "+paraFourMaxStringWidth);
	}

	public void getParaFiveMaxWidth ()
	{
		// Indices 26 and 27 are the two description lines at the bottom.
		for (int i=26; i<28; i++)
		{
			int stringWidth = getStringWidth(hashMap.get("label["+i+"]")); 
			paraFiveMaxStringWidth = paraFiveMaxStringWidth > stringWidth ?
					paraFiveMaxStringWidth:stringWidth;
		}
		logger.debug ("ParaFiveMax Width "+paraFiveMaxStringWidth);
	}

	public void alignParaOne()
	{
		// Each line is centred by its own width, x = (dlgWidth - width) / 2; with dlgWidth 630 and
		// a 300-pixel string, x = 165. The bounds width is the paragraph maximum, so a shorter
		// line's bounds reach further right than its text.
		label[2].setBounds    (((dlgWidth-getStringWidth(hashMap.get("label[2]")))/2),  50, paraOneMaxStringWidth, 14);
		label[3].setBounds    (((dlgWidth-getStringWidth(hashMap.get("label[3]")))/2), 70, paraOneMaxStringWidth, 14);
		label[4].setBounds    (((dlgWidth-getStringWidth(hashMap.get("label[4]")))/2), 89, paraOneMaxStringWidth, 14);
	}

	public void alignParaTwo()
	{
		// Six rows spaced 15 pixels apart starting at y 126, giving y values 126, 141, 156, 171,
		// 186 and 201.
		final int startX = 45, startY = 126;
		final int inter = 15;
		label[5].setBounds   (startX, startY				, paraTwoMaxStringWidth, 14);
		label[6].setBounds   (startX, startY+(inter*1)		, paraTwoMaxStringWidth, 14);
		label[7].setBounds   (startX, startY+(inter*2)		, paraTwoMaxStringWidth, 14);
		label[8].setBounds   (startX, startY+(inter*3)		, paraTwoMaxStringWidth, 14);
		label[9].setBounds   (startX, startY+(inter*4)		, paraTwoMaxStringWidth, 14);
		label[10].setBounds   (startX, startY+(inter*5)		, paraTwoMaxStringWidth, 14);

		int columnGap = 25;
		// The next column starts 25 pixels past this column's widest line; with a width of 150,
		// paraThreeStartX = 45 + 150 + 25 = 220.
		paraThreeStartX =45+paraTwoMaxStringWidth+columnGap;
	}

	public void alignParaThree()
	{
		// Uses the same row grid as paragraph two, so matching rows line up across the columns.
		final int startY = 126;
		final int inter = 15;

		label[11].setBounds      (paraThreeStartX, startY				, paraThreeMaxStringWidth, 14);
		label[12].setBounds      (paraThreeStartX, startY+(inter*1)		, paraThreeMaxStringWidth, 14);
		label[13].setBounds      (paraThreeStartX, startY+(inter*2)		, paraThreeMaxStringWidth, 14);
		label[14].setBounds      (paraThreeStartX, startY+(inter*3)		, paraThreeMaxStringWidth, 14);
		label[15].setBounds      (paraThreeStartX, startY+(inter*4)		, paraThreeMaxStringWidth, 14);
		label[16].setBounds      (paraThreeStartX, startY+(inter*5)		, paraThreeMaxStringWidth, 14);

		// Same 25-pixel gap: with a start of 220 and a width of 160, paraFourStartX = 405.
		paraFourStartX =  paraThreeStartX + paraThreeMaxStringWidth + 25;
	}
	public void alignParaFour()
	{
		final int startY = 126;
		final int inter = 15;

		// The first six rows follow the shared grid; the last three below use fixed y values
		// instead.
		label[17].setBounds      (paraFourStartX, startY				, paraFourMaxStringWidth, 14);
		label[18].setBounds      (paraFourStartX, startY+(inter*1)	, paraFourMaxStringWidth, 14);
		label[19].setBounds      (paraFourStartX, startY+(inter*2)	, paraFourMaxStringWidth, 14);
		label[20].setBounds      (paraFourStartX, startY+(inter*3)	, paraFourMaxStringWidth, 14);
		label[21].setBounds      (paraFourStartX, startY+(inter*4)	, paraFourMaxStringWidth, 14);
		label[22].setBounds      (paraFourStartX, startY+(inter*5)	, paraFourMaxStringWidth, 14);

		// These three rows sit at fixed y 213, 226 and 241, below the grid's last row at 201.
		label[23].setBounds      (paraFourStartX, 213	, paraFourMaxStringWidth, 14);
		label[24].setBounds      (paraFourStartX, 226	, paraFourMaxStringWidth, 14);
		label[25].setBounds      (paraFourStartX, 241	, paraFourMaxStringWidth, 14);
		// Right edge plus margin; for example 405 + 180 + 45 = 630. initComponents may widen this
		// further before centring.
		dlgWidth  = paraFourStartX +paraFourMaxStringWidth + 45;
	}
	public void alignParaFive()
	{
		int posx = 0;
		// Same centring as paragraph one, using the final dlgWidth; each line is measured
		// separately, so they are centred independently.
		posx = ((dlgWidth-getStringWidth(hashMap.get("label[26]")))/2);
		label[26].setBounds      ((posx), 285, paraFiveMaxStringWidth, 14);
		posx = ((dlgWidth-getStringWidth(hashMap.get("label[27]")))/2);
		label[27].setBounds      ((posx), 298, paraFiveMaxStringWidth, 14);
	}

	/**
	 * gets the width of a string in pixels
	 * @param in String to find width of
	 * @return width in Pixels
	 */
	public int getStringWidth(String in)
	{
		// Measures in 11-point Arial through metrics taken in the constructor, so widths are valid
		// only for labels that use arialFont.
		return fontMetrics.stringWidth(in);
	}
}
