/*
 * An eight-byte scratch structure whose first four bytes read and write as an int.
 */
package com.apple.buckyball.util;

import com.apple.mrj.jdirect.ByteArrayStruct;

public class Union extends ByteArrayStruct {
  public Union() {
      super(8);
  }

  public int getInt() {
      return getIntAt(0);
  }

  public void setInt(int value) {
      setIntAt(0, value);
  }
};
