/*
 * Wraps another ResourceLoader: each stream is opened through the delegate, then the scheme parsed
 * from the URI decides whether it is returned as-is or wrapped in a ReadAheadStream.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageloader;

import java.io.InputStream;

import com.bytedance.sdk.commonsdk.biz.proguard.resource.ResourceLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.stream.ReadAheadStream;

import image.loader.download.Scheme;

public class DelegatingResourceLoader implements ResourceLoader {
   public final ResourceLoader delegate;

   public DelegatingResourceLoader(ResourceLoader delegate) {
      this.delegate = delegate;
   }

   @Override
   public InputStream openStream(String uri, Object extra) {
      // The delegate is opened before the scheme check, so it is called for every URI, whether or
      // not the result gets wrapped.
      InputStream decorated = this.delegate.openStream(uri, extra);
      // Only streams of the first two schemes get wrapped
      int ordinal = Scheme.of(uri).ordinal();
      if (ordinal != 0 && ordinal != 1) {
         return decorated;
      }
      return new ReadAheadStream(decorated);
   }
}
