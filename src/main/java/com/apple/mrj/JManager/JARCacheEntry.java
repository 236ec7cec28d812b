/*
 * Holds one cached JAR entry: its name, the base URL it came from, its raw bytes and its signer
 * identities. The setters store the given references directly and do no checks, so arrays are
 * shared with whoever passed or reads them.
 */
package com.apple.mrj.JManager;

import java.net.URL;
import java.security.Identity;

class JARCacheEntry
{
  private String name;
  private URL baseURL;
  private byte[] data;
  private Identity[] signers;

  protected String getName()
  {
    return this.name;
  }

  protected void setName(String name)
  {
    this.name = name;
  }

  protected URL getBaseURL()
  {
    return this.baseURL;
  }

  protected void setBaseURL(URL baseURL)
  {
    this.baseURL = baseURL;
  }

  protected byte[] getData()
  {
    return this.data;
  }

  protected void setData(byte[] data)
  {
    this.data = data;
  }

  protected Identity[] getSigners()
  {
    return this.signers;
  }

  protected void setSigners(Identity[] signers)
  {
    this.signers = signers;
  }
}
