package com.zalrivo.iwjfilechooser;

/**
 * File view for a JFileChooser; uses the default FileView behaviour.
 */
public class ImageFileView extends javax.swing.filechooser.FileView
{
}
