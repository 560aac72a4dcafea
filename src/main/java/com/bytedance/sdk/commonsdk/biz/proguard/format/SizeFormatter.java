/*
 * Formats a size as text with two decimals and a unit suffix, stored in text and returned by
 * toString. The constructor scales the input to bytes according to the ordinal of SizeUnit.B, and
 * formatBytes then divides by the largest of B, KB, MB or GB the value reaches.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.format;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

import java.text.DecimalFormat;

import novel.sdk.common.file.size.SizeUnit;

public class SizeFormatter implements Marker2 {
  public String text;

  public SizeFormatter(double size) {
    // Ordinals 0 to 3 treat the input as bytes, KB, MB, and MB after one more times-1024 step; any
    // other ordinal leaves text null.
    int ordinal = SizeUnit.B.ordinal();
    if (ordinal == 0) {
      formatBytes(size);
    } else if (ordinal == 1) {
      formatKb(size);
    } else if (ordinal == 2) {
      formatMb(size);
    } else if (ordinal == 3) {
      formatMb(size * 1024.0d);
    }
  }

  // Megabytes to kilobytes.
  public final void formatMb(double d) {
    formatKb(d * 1024.0d);
  }

  public final void formatBytes(double d) {
    String str;
    float f;
    if (d < 1024.0d) {
      f = (float) d;
      str = "B";
    } else if (d < 1048576.0d) {
      f = ((float) d) / 1024.0f;
      str = "KB";
    } else if (d < 1.073741824E9d) {
      f = ((float) d) / 1048576.0f;
      str = "MB";
    } else {
      f = ((float) d) / 1.07374182E9f;
      str = "GB";
    }
    // Example: 1536 is at least 1024 but below 1048576, so 1536 / 1024 = 1.5 is formatted as
    // "1.50KB".
    this.text = new DecimalFormat("0.00").format(f) + str;
  }

  // Kilobytes to bytes.
  public final void formatKb(double d) {
    formatBytes(d * 1024.0d);
  }

  @Override
  public String toString() {
    return this.text;
  }
}
