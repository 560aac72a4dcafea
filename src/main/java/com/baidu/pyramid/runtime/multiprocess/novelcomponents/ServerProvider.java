/*
 * A content provider that routes requests to one of a list of ProviderDelegate handlers, chosen by
 * the integer code its URI matcher assigns. Nearly every entry point first runs a lazy, once-only
 * setup that builds the authority, the matcher and the handler list. Handlers are kept sorted by
 * non-overlapping [baseCode, maxCode] ranges, so a code is found by binary search. Most operations
 * then have the handler check the caller under an operation number before forwarding or answering.
 * Batches are grouped per handler, and call() asks each handler in turn whether it takes the
 * method.
 */
package com.baidu.pyramid.runtime.multiprocess.novelcomponents;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import com.bytedance.sdk.commonsdk.biz.proguard.delegate.ProviderDelegate;
import com.bytedance.sdk.commonsdk.biz.proguard.uri.RangedUriMatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

public class ServerProvider extends ContentProvider {
  /**
   * Sorted by baseCode with disjoint ranges; addHandler keeps this order and findHandler depends
   * on it.
   */
  public ArrayList<ProviderDelegate> handlers;
  public String authority;
  public RangedUriMatcher matcher;
  /**
   * Volatile so that the unlocked first test in ensureInitialized sees a write made under the lock
   * by another thread.
   */
  public volatile boolean initialized = false;
  public final Object lock = new Object();

  public final void checkInitialized() {
    ensureInitialized();
  }

  private final void ensureInitialized() {
    if (this.initialized) {
      return;
    }
    // Double-checked locking: the second test under the lock stops two threads that both passed
    // the first test from running setup twice.
    synchronized (this.lock) {
      if (this.initialized) {
        return;
      }
      // Set before the rest of setup, so a re-entrant call on this thread, from createHandlers or
      // a handler's onCreate, returns at once instead of recursing.
      this.initialized = true;
      this.authority = getAuthority();
      // getAuthority may be overridden; only a null authority is refused here.
      if (this.authority == null) {
        throw new IllegalStateException();
      }
      this.matcher = new RangedUriMatcher(-1);
      this.handlers = new ArrayList();

      List<ProviderDelegate> createHandlersList = createHandlers();
      if (createHandlersList != null) {
        for (ProviderDelegate handler : createHandlersList) {
          addHandler(handler);
          // These fields are overwritten for each handler, so after the loop they hold the last
          // handler's range.
          this.matcher.minCode = handler.baseCode;
          this.matcher.maxCode = handler.maxCode;
          this.matcher.addURI(this.authority, "ipc_manager/method/get_service_handler", 1);
        }
      }

      // Handler onCreate runs only after every handler is registered and the matcher is built.
      for (ProviderDelegate handler : this.handlers) {
        handler.onCreate();
      }
    }
  }

  /**
   * Gives an empty string while no application context is available, otherwise the package name
   * with a fixed suffix.
   */
  public static String buildAuthority() {
    if (AppContext.getContext() == null) {
      return "";
    }
    return AppContext.getContext().getPackageName() + ".provider.ipc.server";
  }

  /**
   * Subclasses can override this to change the authority that ensureInitialized registers.
   */
  public String getAuthority() {
    return buildAuthority();
  }

  /**
   * Inserts the delegate so the list stays sorted, rejecting an inverted range or one that
   * overlaps a stored range.
   */
  public final void addHandler(ProviderDelegate providerDelegate) {
    if (providerDelegate.baseCode > providerDelegate.maxCode) {
      throw new IllegalArgumentException();
    }
    int findIndex = 0;

    int len = this.handlers.size();
    // findIndex ends just after the last stored range lying wholly below the new baseCode. With
    // [0,9] and [20,29] stored, adding [10,15] gives findIndex 1.
    for (int i = 0; i < len; i++) {
      ProviderDelegate item = this.handlers.get(i);
      if (providerDelegate.baseCode > item.maxCode) {
        findIndex = i + 1;
      }
    }

    // Only the entry at findIndex needs testing. Adding [10,25] instead gives 25 >= 20 and throws.
    // Adding [5,15] gives findIndex 0, and 15 >= 0 throws, so overlap with a lower range is caught
    // too.
    if ((findIndex < len)) {
      ProviderDelegate storedProviderDelegate = this.handlers.get(findIndex);
      if (providerDelegate.maxCode >= storedProviderDelegate.baseCode) {
        throw new IllegalArgumentException();
      }
    }

    this.handlers.add(findIndex, providerDelegate);
  }

  /**
   * Returns null when the list is empty or the code falls in a gap. With [0,9], [10,15], [20,29]
   * and code 17: mid 1 gives 17 > 15, so low becomes 2; mid 2 gives 17 < 20, so high becomes 1;
   * the loop ends with null.
   */
  public final ProviderDelegate findHandler(int code) {

    ProviderDelegate finded = null;

    int low = 0;
    int high = this.handlers.size() - 1;
    while (low <= high) {
      int mid = (low + high) / 2;

      ProviderDelegate delegate = this.handlers.get(mid);
      int baseCode = delegate.baseCode;
      int maxCode = delegate.maxCode;
      if ((code >= baseCode) && (code <= maxCode)) {
        finded = delegate;
        break;
      }

      if (code < baseCode) {
        high = mid - 1;
      } else {
        low = mid + 1;
      }
    }
    return finded;
  }

  public boolean onCreate() {
    return true;
  }

  /**
   * Setup runs before the base class attaches, and handlers already holding a provider keep it;
   * the others get this one after their onCreate has already run.
   */
  public void attachInfo(Context context, ProviderInfo info) {
    checkInitialized();
    for (ProviderDelegate handler : this.handlers) {
      if (handler.provider == null) {
        handler.provider = this;
      }
    }
    super.attachInfo(context, info);
  }

  public int delete(Uri uri, String selection, String[] selectionArgs) {
    checkInitialized();

    // The caller is checked under operation 5, and zero rows are reported without forwarding to
    // the handler.
    int code = this.matcher.match(uri);
    ProviderDelegate handler = findHandler(code);
    if (handler == null) {
      throw new IllegalArgumentException();
    }
    handler.checkCallerPermission(uri, 5);

    return 0;
  }


  public String getType(Uri uri) {
    checkInitialized();

    int code = this.matcher.match(uri);
    ProviderDelegate handler = findHandler(code);
    if (handler == null) {
      throw new IllegalArgumentException();
    }
    // Operation 4 is checked and no MIME type is returned.
    handler.checkCallerPermission(uri, 4);

    return null;
  }

  public Uri insert(Uri uri, ContentValues values) {
    checkInitialized();

    int code = this.matcher.match(uri);
    ProviderDelegate handler = findHandler(code);
    if (handler == null) {
      throw new IllegalArgumentException();
    }
    // Operation 1 is checked before the insert is forwarded; this method returns null whatever the
    // handler does.
    handler.checkCallerPermission(uri, 1);

    handler.insert(code, uri, values);
    return null;
  }

  public int bulkInsert(Uri uri, ContentValues[] values) {
    checkInitialized();

    int code = this.matcher.match(uri);
    ProviderDelegate handler = findHandler(code);
    if (handler == null) {
      throw new IllegalArgumentException();
    }
    // One caller check under operation 6 covers the whole array, and the result is the number of
    // values passed, so an empty array gives 0.
    handler.checkCallerPermission(uri, 6);

    int result = values.length;
    for (ContentValues value : values) {
      handler.insert(code, uri, value);
    }
    return result;
  }

  public ParcelFileDescriptor openFile(Uri uri, String mode) {
    checkInitialized();

    int code = this.matcher.match(uri);
    ProviderDelegate handler = findHandler(code);
    if (handler == null) {
      throw new IllegalArgumentException();
    }
    // the delegate's descriptor is returned
    return handler.openFile(code, uri, mode);
  }

  public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
    checkInitialized();

    int code = this.matcher.match(uri);
    ProviderDelegate handler = findHandler(code);
    if (handler == null) {
      throw new IllegalArgumentException();
    }
    handler.checkCallerPermission(uri, 7);
    // the delegate's descriptor is returned
    return handler.openAssetFile(code, uri, mode);
  }

  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    checkInitialized();

    int code = this.matcher.match(uri);
    ProviderDelegate handler = findHandler(code);
    if (handler == null) {
      throw new IllegalArgumentException();
    }
    handler.checkCallerPermission(uri, 0);

    return handler.query(code, uri, projection, selection, selectionArgs, sortOrder);
  }

  /**
   * Same as the five-argument query; the cancellation signal is not passed to the handler.
   */
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
    checkInitialized();

    int code = this.matcher.match(uri);
    ProviderDelegate handler = findHandler(code);
    if (handler == null) {
      throw new IllegalArgumentException();
    }
    handler.checkCallerPermission(uri, 0);

    Cursor result = handler.query(code, uri, projection, selection, selectionArgs, sortOrder);
    return result;
  }

  /**
   * Same as the two-argument form; the cancellation signal is not passed on.
   */
  public AssetFileDescriptor openAssetFile(Uri uri, String mode, CancellationSignal cancellationSignal) {
    checkInitialized();

    int code = this.matcher.match(uri);
    ProviderDelegate handler = findHandler(code);
    if (handler == null) {
      throw new IllegalArgumentException();
    }
    handler.checkCallerPermission(uri, 7);
    // the delegate's descriptor is returned
    return handler.openAssetFile(code, uri, mode);
  }

  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    checkInitialized();

    int code = this.matcher.match(uri);
    ProviderDelegate handler = findHandler(code);
    if (handler == null) {
      throw new IllegalArgumentException();
    }
    // Operation 2 is checked, and zero rows are reported without forwarding.
    handler.checkCallerPermission(uri, 2);

    return 0;
  }

  public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
    checkInitialized();

    if (operations == null) {
      return null;
    }

    // Operations with no URI or no matching handler are skipped. The rest are checked under
    // operation 0 and grouped per handler, keeping their input order within a group.
    HashMap localHashMap = new HashMap();
    Iterator localIterator = operations.iterator();
    while (localIterator.hasNext()) {
      ContentProviderOperation localContentProviderOperation = (ContentProviderOperation) localIterator.next();

      Uri localUri2 = localContentProviderOperation.getUri();
      if (localUri2 == null) {
        continue;
      }
      ProviderDelegate localProviderDelegate = findHandler(this.matcher.match(localUri2));
      if (localProviderDelegate == null) {
        continue;
      }
      localProviderDelegate.checkCallerPermission(localUri2, 0);

      ArrayList localArrayList1 = (ArrayList) localHashMap.get(localProviderDelegate);
      if (localArrayList1 == null) {
        localArrayList1 = new ArrayList();
        localHashMap.put(localProviderDelegate, localArrayList1);
      }
      localArrayList1.add(localContentProviderOperation);
    }

    ArrayList contentProviderResultList = new ArrayList();
    // Groups are applied in HashMap iteration order, so results across handlers need not follow
    // the order of the input operations.
    for (Map.Entry item : (Set<Map.Entry>) localHashMap.entrySet()) {
      ContentProviderResult[] providerResults = ((ProviderDelegate) item.getKey()).applyBatch((ArrayList) item.getValue());
      for (ContentProviderResult providerResult : providerResults) {
        contentProviderResultList.add(providerResult);
      }
    }

    ContentProviderResult[] result;
    // When the handlers returned no results at all, including when every operation was skipped,
    // the whole batch goes to the base ContentProvider implementation, which applies each
    // operation through this provider's own methods.
    if (contentProviderResultList.size() > 0) {
      result = new ContentProviderResult[contentProviderResultList.size()];
      contentProviderResultList.toArray(result);
    } else {
      result = super.applyBatch(operations);
    }
    return result;
  }

  public Bundle call(String method, String arg, Bundle extras) {
    checkInitialized();

    // The first handler whose call returns true handles the method. Its caller check uses a null
    // URI and operation 3, and a bundle is built only for _get_service_handler; any other method
    // gives null.
    for (ProviderDelegate handler : this.handlers) {
      if (handler.call(method, arg, extras)) {
        handler.checkCallerPermission(null, 3);

        Bundle localObject = null;
        if ("_get_service_handler".equals(method)) {
          localObject = ActivityStack.createServiceHandlerBundle();
        }

        return localObject;
      }
    }
    return null;
  }

  public void onConfigurationChanged(Configuration newConfig) {
    // The base class is told of the new configuration before the handlers are.
    checkInitialized();
    super.onConfigurationChanged(newConfig);
    for (ProviderDelegate delegate : this.handlers) {
      delegate.onConfigurationChanged(newConfig);
    }
  }

  /**
   * Subclasses can override this to supply their own delegates; the default list holds one new
   * ProviderDelegate.
   */
  public List<ProviderDelegate> createHandlers() {
    getAuthority();

    List<ProviderDelegate> result = new ArrayList();
    result.add(0, new ProviderDelegate());

    return result;
  }
}
