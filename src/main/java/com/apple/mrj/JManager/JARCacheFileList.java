/*
 * Keeps files in a singly linked list ordered by last-modified time, so that the oldest can be
 * taken first. insert walks from the head to the right place, and getOldestFile removes the head.
 * Each file's time is read once, when it is inserted.
 */
package com.apple.mrj.JManager;

import java.io.File;

class JARCacheFileList
{
  private FileListElement listHead = null;

  // Keeps the list sorted by modification time, oldest first.
  protected void insert(File file)
  {
    FileListElement newElement = new FileListElement(file, file.lastModified());
    FileListElement current = this.listHead;
    FileListElement previous = null;
    // Using >= places a new file after any files with the same time, so equal times keep their
    // insertion order. For example, with times 5 and 7, a new 7 goes after the old 7.
    while ((current != null) && (newElement.lastMod >= current.lastMod))
    {
      previous = current;
      current = current.nextElement;
    }
    // A null previous means the new file is the oldest, or the list was empty, so it becomes the
    // head.
    if (previous == null)
    {
      if (this.listHead != null) {
        newElement.nextElement = this.listHead;
      }
      this.listHead = newElement;
    }
      else {
      newElement.nextElement = previous.nextElement;
      previous.nextElement = newElement;
    }
  }

/**
 * Removes the head as it returns it, so each call yields the next oldest file, or null once the
 * list is empty.
 */
protected File getOldestFile()
{
  File oldestFile = null;

  if (this.listHead != null) {
    oldestFile = this.listHead.file;
    this.listHead = this.listHead.nextElement;
  }

  return oldestFile;
}

private class FileListElement
{
  private File file;
  private long lastMod;
  private JARCacheFileList.FileListElement nextElement;

  private FileListElement(File file, long lastMod)
  {
    this.file = file;
    this.lastMod = lastMod;
  }
}
}
