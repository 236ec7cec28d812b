/*
 * Shows a modal Swing dialog that loads recording preferences from RP_Constants.prefsFileRef, lets
 * the user change them, and writes them back when OK is pressed. The constructor builds the
 * fixed-position layout through initComponents. It then copies stored values into the audio box,
 * quality slider, capture-mode radio buttons and the two option boxes, and finally shows the
 * dialog, blocking until it closes. Radio-button handlers keep the chosen mode in the static
 * captureType, while the other controls are read directly in okButtonActionPerformed. Closing the
 * window any other way disposes it with nothing written.
 */
package com.zalrivo.interwrite;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Each instance is used once: it is shown from its constructor and disposed on OK or on close.
 */
public class RPPreferences extends JDialog {
    /** Creates new form RPPreferences */
    public RPPreferences(JFrame owner) {
        super(owner);
        // initComponents must run first, because it creates every control used below and loads
        // captureType before the switch reads it.
        initComponents();
        // Only a stored NO_AUDIO checks the box. A missing key reads as AUDIO.
        int audioState = RP_Constants.prefsFileRef.getInt(RP_Constants.AUDIOSTATE, RP_Constants.AUDIO);
        audioCheckBox.setSelected(audioState == RP_Constants.NO_AUDIO);

        // getting prev value from pref file
        int sliderValue = RP_Constants.prefsFileRef.getInt("SliderValue", defaultSliderValue);
        // The slider range 1 to 10 is set in initComponents, and the slider's model clamps a
        // stored value outside it; a missing key gives 5.
        slider.setValue(sliderValue);
        
        // 1 = whole screen, 2 = partial screen, anything else = prompt
        switch(captureType){
            // setSelected does not fire ActionEvents, so these calls only move the group's
            // selection and leave captureType as loaded.
            case RP_Constants.ALWAYS_CAPTURE_SCREEN:
                captureScreenRButton.setSelected(true);
                break;
            case RP_Constants.ALWAYS_CAPTURE_PARTIAL:
                capturePartialRButton.setSelected(true);
                break;
            default:
                promptRButton.setSelected(true);
                break;
        }
        
        // Both option boxes store 1 for checked, and a missing key reads as 1, so any other stored
        // value leaves the box unchecked. This overrides the setSelected(true) done in
        // initComponents.
        int hideRecordingCaptureRect = RP_Constants.prefsFileRef.getInt("HideRecordingCaptureRectangle", 1);
        hideCapRectCBox.setSelected(hideRecordingCaptureRect == 1);
        int recordLayeredWin = RP_Constants.prefsFileRef.getInt("RecordLayeredWin", 1);
        recordLayeredWinCBox.setSelected(recordLayeredWin == 1);
        // The dialog is modal, so this call returns only after OK or the close button disposes it.
        setVisible(true);
    }
    
    
    /**
     * The radio handlers only record the mode in memory; it reaches the preferences only when OK
     * is pressed.
     */
    private void captureScreenRButtonActionPerformed(java.awt.event.ActionEvent evt) {
        captureType = RP_Constants.ALWAYS_CAPTURE_SCREEN;
    }
    
    private void capturePartialRButtonActionPerformed(java.awt.event.ActionEvent evt) {
        captureType = RP_Constants.ALWAYS_CAPTURE_PARTIAL;
    }
    
    private void promptRButtonActionPerformed(java.awt.event.ActionEvent evt) {
        captureType = RP_Constants.PROMPT_AT_CAPTURE;
    }
    
    /**
     * Check box states are read when OK is pressed, so these handlers record nothing.
     */
    private void hideCapRectCBoxActionPerformed(java.awt.event.ActionEvent evt) {
    }
    
    private void recordLayeredWinCBoxActionPerformed(java.awt.event.ActionEvent evt) {
    }
    
    /**
     * Writes every control with the same keys and encodings the constructor reads, then disposes
     * the dialog, which releases the blocked constructor.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        
        // saving the audio state
        RP_Constants.prefsFileRef.putInt(RP_Constants.AUDIOSTATE, audioCheckBox.isSelected() ? RP_Constants.NO_AUDIO : RP_Constants.AUDIO);
        // currentAudioState is updated too, so code reading it during this run sees the new choice
        // without reading the preferences again.
        RP_Constants.currentAudioState = audioCheckBox.isSelected() ? RP_Constants.NO_AUDIO : RP_Constants.AUDIO;
        
        // put into pref
        RP_Constants.prefsFileRef.putInt("SliderValue" , slider.getValue());
        
        //saving the capture type. 
        RP_Constants.prefsFileRef.putInt("CAPTURETYPE", captureType);
        
        // Encoded as 1 or 0 so the constructor's == 1 check restores the same state next time.
        int hideRecordingCaptureRect = hideCapRectCBox.isSelected() ? 1 : 0;
        RP_Constants.prefsFileRef.putInt("HideRecordingCaptureRectangle",hideRecordingCaptureRect);
        int recordLayeredWin = recordLayeredWinCBox.isSelected() ? 1 : 0;
        RP_Constants.prefsFileRef.putInt("RecordLayeredWin", recordLayeredWin);
        this.dispose();
    }
    
    /**
     * The slider value is read at OK time, so its changes need no handling here.
     */
    private void sliderStateChanged(javax.swing.event.ChangeEvent evt) {
    }
    
    private void audioCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // res must be set before any getString call below; a missing key makes getString throw
        // MissingResourceException, and the dialog is not built.
        res = RP_Constants.res;
        // Reloading the static captureType here discards a mode picked in an earlier dialog that
        // was closed without OK.
        captureType = RP_Constants.prefsFileRef.getInt("CAPTURETYPE", RP_Constants.PROMPT_AT_CAPTURE);
        
        radioButtonGroup = new javax.swing.ButtonGroup();
        okButton = new javax.swing.JButton();
        sliderPanel = new javax.swing.JPanel();
        audioCheckBox = new javax.swing.JCheckBox();
        slider = new javax.swing.JSlider();
        leftSliderLable = new javax.swing.JLabel();
        rightSliderLabel = new javax.swing.JLabel();
        capturePanel = new javax.swing.JPanel();
        radioButtonsPanel = new javax.swing.JPanel();
        captureScreenRButton = new javax.swing.JRadioButton();
        capturePartialRButton = new javax.swing.JRadioButton();
        promptRButton = new javax.swing.JRadioButton();
        hideCapRectCBox = new javax.swing.JCheckBox();
        recordLayeredWinCBox = new javax.swing.JCheckBox();
        
        setTitle(res.getString("IW_RECORDER_PREFERENCES"));
        setModal(true);
        setResizable(false);
        java.awt.Container prefsDialogContentPane = getContentPane();
        // With a null layout every child is placed by setBounds, and the size loops below derive
        // each panel's preferred size from those bounds, because pack() has no layout manager to
        // ask.
        prefsDialogContentPane.setLayout(null);
        
        okButton.setText(res.getString("OK"));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        
        prefsDialogContentPane.add(okButton);
        okButton.setBounds(245, 460, 90, okButton.getPreferredSize().height);
        
        sliderPanel.setBorder(new javax.swing.border.TitledBorder(null, "    " + res.getString("AUDIO") + "  &  " + res.getString("VIDEO"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        sliderPanel.setName("sliderPanel");
        // Wraps the titled border in a compound border whose outer titled border has an empty
        // title, so it draws no text while the inner one still shows the audio and video title.
        sliderPanel.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EmptyBorder(0, 0, 0, 0), "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.BOTTOM, new java.awt.Font("Dialog", Font.BOLD, 12), Color.red), sliderPanel.getBorder()));
        // Once this listener is added, any setBorder on sliderPanel throws, so the border must be
        // complete before this point.
        sliderPanel.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                if ("border".equals(evt.getPropertyName()))
                    throw new RuntimeException();
            }
        });
        
        sliderPanel.setLayout(null);
        
        
        audioCheckBox.setText(res.getString("NO_AUDIO"));
        audioCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                audioCheckBoxActionPerformed(evt);
            }
        });
        
        sliderPanel.add(audioCheckBox);
        audioCheckBox.setBounds(20, 30, 100, audioCheckBox.getPreferredSize().height);
        
        
        // The range 1 to 10 bounds the stored SliderValue; the left label describes the low end
        // and the right label the high end.
        slider.setMinimum(1);
        slider.setMaximum(10);
        slider.setName("slider");
        slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderStateChanged(evt);
            }
        });
        
        sliderPanel.add(slider);
        slider.setBounds(135, 90, 290, slider.getPreferredSize().height);
        
        
        // HTML lets the label wrap onto three lines inside its fixed 95 by 75 bounds.
        leftSliderLable.setText("<html>" + res.getString("SMALL_FILE") + "<br>" + res.getString("DETAILS_SIZE") +
                "/" + res.getString("LOW_AUDIO") + " &" + "<br> " + res.getString("VIDEO_QUALITY"));
        sliderPanel.add(leftSliderLable);
        leftSliderLable.setBounds(30, 65, 95, 75);
        
        
        rightSliderLabel.setText("<html>" + res.getString("LARGE_FILE") + "<br>" + res.getString("DETAILS_SIZE") + "/" +
                res.getString("HIGH_AUDIO") + " &" + "<br> " + res.getString("VIDEO_QUALITY"));
        sliderPanel.add(rightSliderLabel);
        rightSliderLabel.setBounds(450, 65, 95, 75);
        
        // Preferred size is the farthest right and bottom edges of the children plus the right and
        // bottom insets, since child coordinates already include the left and top insets. For
        // example, the right label ends at 450 + 95 = 545, so the width is 545 plus the right
        // inset.
        Dimension minimumSize = new Dimension();
        for(int i = 0; i < sliderPanel.getComponentCount(); i++){
            Rectangle bounds = sliderPanel.getComponent(i).getBounds();
            minimumSize.width = Math.max(bounds.x + bounds.width, minimumSize.width);
            minimumSize.height = Math.max(bounds.y + bounds.height, minimumSize.height);
        }
        Insets insets = sliderPanel.getInsets();
        minimumSize.width += insets.right;
        minimumSize.height += insets.bottom;
        sliderPanel.setMinimumSize(minimumSize);
        sliderPanel.setPreferredSize(minimumSize);
        
        prefsDialogContentPane.add(sliderPanel);
        // Under the null content layout, these fixed bounds, not the preferred size computed
        // above, decide where and how large this panel is drawn.
        sliderPanel.setBounds(10, 10, 565, 195);
        
        capturePanel.setBorder(new javax.swing.border.TitledBorder(res.getString("Capture")));
        capturePanel.setName("captureHeaderPanel");
        capturePanel.setLayout(null);
        
        radioButtonsPanel.setBorder(new javax.swing.border.TitledBorder(""));
        radioButtonsPanel.setName("radioButtonsPanel");
        radioButtonsPanel.setLayout(null);
        
        captureScreenRButton.setText(res.getString("ALWAYS_CAPTURE_SCREEN"));
        captureScreenRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                captureScreenRButtonActionPerformed(evt);
            }
        });
        
        radioButtonsPanel.add(captureScreenRButton);
        captureScreenRButton.setBounds(20, 15, 270, captureScreenRButton.getPreferredSize().height);
        
        capturePartialRButton.setText(res.getString("ALWAYS_CAPTURE_PARTIAL"));
        capturePartialRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                capturePartialRButtonActionPerformed(evt);
            }
        });
        
        radioButtonsPanel.add(capturePartialRButton);
        capturePartialRButton.setBounds(20, 35, 270, capturePartialRButton.getPreferredSize().height);
        
        
        promptRButton.setText(res.getString("PROMPT_AT_CAPTURE_TIME"));
        // This is only the starting selection; the constructor replaces it from captureType after
        // the group is formed.
        promptRButton.setSelected(true);
        promptRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                promptRButtonActionPerformed(evt);
            }
        });
        
        radioButtonsPanel.add(promptRButton);
        promptRButton.setBounds(20, 55, 270, promptRButton.getPreferredSize().height);
        
        minimumSize = new Dimension();
        for(int i = 0; i < radioButtonsPanel.getComponentCount(); i++){
            Rectangle bounds = radioButtonsPanel.getComponent(i).getBounds();
            minimumSize.width = Math.max(bounds.x + bounds.width, minimumSize.width);
            minimumSize.height = Math.max(bounds.y + bounds.height, minimumSize.height);
        }
        insets = radioButtonsPanel.getInsets();
        minimumSize.width += insets.right;
        minimumSize.height += insets.bottom;
        radioButtonsPanel.setMinimumSize(minimumSize);
        radioButtonsPanel.setPreferredSize(minimumSize);
        
        capturePanel.add(radioButtonsPanel);
        // The radio buttons end at x = 20 + 270 = 290, well inside the 335 width given here.
        radioButtonsPanel.setBounds(20, 25, 335, 95);
        
        // the two option check boxes are set up but not placed on any panel
        hideCapRectCBox.setText(res.getString("HIDE_THE_RECORDING_CAPTURE_RECT"));
        hideCapRectCBox.setSelected(true);
        hideCapRectCBox.setName("hideRecordRectCBox");
        hideCapRectCBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hideCapRectCBoxActionPerformed(evt);
            }
        });
        
        hideCapRectCBox.setBounds(40, 135, 310, hideCapRectCBox .getPreferredSize().height + 10 );
        
        recordLayeredWinCBox.setText("<html>" + res.getString("RECORD_LAYERED_WIN_MSG") + "</html>");
        recordLayeredWinCBox.setSelected(true);
        recordLayeredWinCBox.setName("recordLayeredWinCBox");
        recordLayeredWinCBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                recordLayeredWinCBoxActionPerformed(evt);
            }
        });
        
        recordLayeredWinCBox.setBounds(40, 165, 310, 45);
        
        // capturePanel holds only radioButtonsPanel, so its size follows from that panel's bounds:
        // 20 + 335 = 355 wide and 25 + 95 = 120 tall, plus insets.
        minimumSize = new Dimension();
        for(int i = 0; i < capturePanel.getComponentCount(); i++){
            Rectangle bounds = capturePanel.getComponent(i).getBounds();
            minimumSize.width = Math.max(bounds.x + bounds.width, minimumSize.width);
            minimumSize.height = Math.max(bounds.y + bounds.height, minimumSize.height);
        }
        insets = capturePanel.getInsets();
        minimumSize.width += insets.right;
        minimumSize.height += insets.bottom;
        capturePanel.setMinimumSize(minimumSize);
        capturePanel.setPreferredSize(minimumSize);
        
        prefsDialogContentPane.add(capturePanel);
        capturePanel.setBounds(100, 210, 375, 140);
        
        
        
        // For the content pane the widest child is sliderPanel (10 + 565 = 575) and the lowest is
        // okButton (460 plus its height). The extra 10 adds a right and bottom margin before
        // pack() sizes the dialog from this preferred size.
        minimumSize = new Dimension();
        for(int i = 0; i < prefsDialogContentPane.getComponentCount(); i++){
            Rectangle bounds = prefsDialogContentPane.getComponent(i).getBounds();
            minimumSize.width = Math.max(bounds.x + bounds.width, minimumSize.width);
            minimumSize.height = Math.max(bounds.y + bounds.height, minimumSize.height);
        }
        insets = prefsDialogContentPane.getInsets();
        minimumSize.width += insets.right + 10;
        minimumSize.height += insets.bottom + 10;
        prefsDialogContentPane.setMinimumSize(minimumSize);
        prefsDialogContentPane.setPreferredSize(minimumSize);
        
        // Grouping makes the three buttons mutually exclusive, so selecting one in the constructor
        // clears the others.
        radioButtonGroup.add(captureScreenRButton);
        radioButtonGroup.add(capturePartialRButton);
        radioButtonGroup.add(promptRButton);
        
        // pack() must follow the preferred-size setup, and centering must follow pack so the final
        // size is used.
        pack();
        setLocationRelativeTo(getOwner());
        
        // Closing from the title bar disposes the dialog without running okButtonActionPerformed,
        // so nothing is saved.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
    }
    
    
    private javax.swing.JCheckBox audioCheckBox;
    private javax.swing.JPanel capturePanel;
    private javax.swing.JRadioButton capturePartialRButton;
    private javax.swing.JRadioButton captureScreenRButton;
    private javax.swing.JCheckBox hideCapRectCBox;
    private javax.swing.JLabel leftSliderLable;
    private javax.swing.JButton okButton;
    private javax.swing.JRadioButton promptRButton;
    private javax.swing.JPanel radioButtonsPanel;
    private javax.swing.JCheckBox recordLayeredWinCBox;
    private javax.swing.JLabel rightSliderLabel;
    private javax.swing.JSlider slider;
    private javax.swing.JPanel sliderPanel;
    
    private javax.swing.ButtonGroup radioButtonGroup = null;
    private ResourceBundle res = null;
    /**
     * Static, so all dialogs share one value; initComponents reloads it from the preferences each
     * time a dialog is built.
     */
    private static int captureType = RP_Constants.PROMPT_AT_CAPTURE;
    /**
     * Used when no SliderValue is stored, and sits in the middle of the 1 to 10 range.
     */
    private static int defaultSliderValue = 5;
    
}
