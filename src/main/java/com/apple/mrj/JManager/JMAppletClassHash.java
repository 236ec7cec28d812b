/*
 * Maps class names to the JAR that holds them, using text listings in which each line is a .class
 * path. hashContent works out the JAR's short name and full path from the listing's path, records
 * that pair, then adds each listed class under the short name. findJar later turns a class name
 * into that full JAR path, and containsJar can repoint a known JAR to a new path. The public
 * methods are synchronized because hashLine reads the shared jarfile field while a listing is
 * being hashed.
 */
package com.apple.mrj.JManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class JMAppletClassHash
{
  /**
   * Short JAR name of the listing currently being hashed; hashLine stores it against each class.
   */
  protected String jarfile;
  protected Hashtable classHash;
  protected Hashtable jarHash;

  public JMAppletClassHash()
  {
    this.jarfile = "";
    this.classHash = new Hashtable();
    this.jarHash = new Hashtable();
  }

  public synchronized void hashContent(byte[] content, String path)
    throws IOException
  {
    BufferedReader reader = null;
    try
    {
      // For example, path "a/b/lib.lst" gives "lib.lst", then "lib.", then "lib.jar". A name with
      // no dot becomes just "jar", because lastIndexOf returns -1.
      this.jarfile = path.substring(path.lastIndexOf("/") + 1);
      this.jarfile = this.jarfile.substring(0, this.jarfile.lastIndexOf(".") + 1);
      this.jarfile = this.jarfile.concat("jar");

      // Keeps the directory part, so "a/b/lib.lst" maps to "a/b/lib.jar".
      String jarPath = path.substring(0, path.lastIndexOf(".") + 1);
      jarPath = jarPath.concat("jar");
      this.jarHash.put(this.jarfile, jarPath);

      ByteArrayInputStream inputStream = new ByteArrayInputStream(content);

      reader = new BufferedReader(new InputStreamReader(inputStream));
      String line = null;
      while ((line = reader.readLine()) != null) {
        hashLine(line);
      }
      reader.close();

      return;
    }
    catch (FileNotFoundException e)
    {
      return;
    }
    catch (IOException e)
    {
      if (reader != null) {
        reader.close();
      }
    }
  }

  public synchronized boolean containsJar(String path)
  {
    String fileName = path.substring(path.lastIndexOf("/") + 1);
    String jarName = fileName.substring(0, fileName.lastIndexOf(".") + 1);
    jarName = jarName.concat("jar");

    if (this.jarHash.containsKey(jarName)) {
      // Replaces the stored location of a known JAR with the path given here, which findJar then
      // returns.
      this.jarHash.put(jarName, path);
      return true;
    }
    return false;
  }

  public synchronized String findJar(String className)
  {
    // The empty string, not null, means that no JAR is known.
    if (this.classHash.isEmpty()) {
      return "";
    }
    String jarName = (String)this.classHash.get(className);
    if (jarName != null) {
      return (String)this.jarHash.get(jarName);
    }
    return "";
  }

  protected void hashLine(String line)
  {
    if (line == null) return;
    String className;
    if (line.endsWith(".class")) {
      // Strips the 6-character ".class" suffix and turns slashes into dots, so "p/q/C.class"
      // becomes "p.q.C".
      className = line.substring(0, line.length() - 6);
      className = className.replace('/', '.');

      // The first listing wins: a class named in two listings stays mapped to the earlier JAR.
      if (this.classHash.get(className) == null)
        this.classHash.put(className, this.jarfile);
    }
  }
}
