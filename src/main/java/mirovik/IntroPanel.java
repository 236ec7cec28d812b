/*
 * First page of the updater wizard: a read-only, word-wrapped text area inside a border-free
 * scroll pane. start() fills it with the intro message from UpdaterSettings and enables only Next,
 * and the first paint scrolls the text to its top.
 */
package mirovik;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class IntroPanel extends BasePanel
{
  /**
   * Set after the first paint so the scroll reset runs once and later paints keep the reader's
   * position.
   */
  private boolean initialScroll = false;
  private BorderLayout borderLayout1 = new BorderLayout();
  private JTextArea textArea = new JTextArea();
  private Border border4 = BorderFactory.createEmptyBorder(10,10,10,10);
  private JScrollPane scrollPane = new JScrollPane();

  public IntroPanel()
  {
    try
    {
      jbInit();
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
  }
  public IntroPanel(Frame frame, UpdaterSettings updaterSettings, Params params,
                    JButton btnNext, JButton btnBack, JButton btnCancel)
  {
    super(frame, updaterSettings, params, btnNext, btnBack, btnCancel);
      try
      {
        jbInit();
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
      }
  }

  private void jbInit() throws Exception
  {
    textArea.setMargin(new Insets(5, 5, 5, 5));
    setLayout(borderLayout1);
    textArea.setFont(new Font("Dialog", Font.PLAIN, 12));
    textArea.setBorder(null);
    // Transparent and borderless so the text looks like plain panel text; the placeholder set
    // below is replaced in start().
    textArea.setOpaque(false);
    textArea.setEditable(false);
    textArea.setText("introduction here");
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    setBorder(border4);
    scrollPane.setBorder(null);
    add(scrollPane, BorderLayout.CENTER);
    scrollPane.getViewport().add(textArea);
  }

  public void start()
  {
    textArea.setText(updaterSettings.INTRO_MESSAGE);
    // The intro page offers no way back; only Next is enabled.
    btnBack.setEnabled(false);
    btnNext.setEnabled(true);
  }

  public void stop()
  {
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    // Resetting to 0 once the text is in place shows the message from its start.
    if(!initialScroll)
      scrollPane.getVerticalScrollBar().setValue(0);
    initialScroll = true;
  }
}
