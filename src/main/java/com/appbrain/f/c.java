package com.appbrain.f;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import cmn.t;

import com.appbrain.b.g;
import com.appbrain.b.i;
import com.appbrain.b.m;
import com.appbrain.g.a.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Client to perform remote procedure calls.
 */
public class c {
  /**
   * An extension for the request. This can be used to add additional
   * information to the request. It is queried while the request is built,
   * so it should generate the message just-in-time.
   */
  public interface a {
    m a();

    int b();
  }

  public static final class b {
    public final byte[] a;
    public final String b;

    private b(byte[] data, String error) {
      this.a = data;
      this.b = error;
    }

    /**
     * Data is kept only when u() is false, and an error only when q() is true. Both fields may end
     * up set, or both null.
     */
    public static b a(a_2 resp) {
      byte[] data = null;
      String error = null;
      if (!resp.u()) {
        data = resp.i().d();
      }
      if (resp.q()) {
        error = resp.s();
        // In case the message was empty, use our default
        error = error.length() > 0 ? error : "There was an error contacting the server.";
      }
      return new b(data, error);
    }
  }

  /** The client used to send the requests. */
  private cmn.c client;
  /** The codec applied to outgoing requests and incoming responses. */
  private final d codec = new d(new com.appbrain.f.b());
  /** Lists of extensions. Used to add additional data to the request. */
  private final List<a> extensions = new ArrayList<a>();
  protected Context context;

  /**
   * Keeps the application context rather than the passed one, so the client does not hold an
   * Activity alive.
   */
  protected c(Context context) {
    this.context = context.getApplicationContext();
  }

  /**
   * Each extension is asked for its message in list order every time a request is built. One that
   * returns null adds neither data nor id, so data and ids stay paired.
   */
  protected a_2.a_3 a(g type, String method) {
    a_2.a_3 builder = a_2.H();
    builder.a(com.appbrain.b.c.a(type.b()));
    builder.a(method);
    builder.a(t.a(context).f());
    for (a extension : extensions) {
      m data = extension.a();
      if (data != null) {
        builder.b(data.a());
        builder.b(extension.b());
      }
    }
    return builder;
  }

  protected final void a(cmn.c.a clientBuilder) {
    client = new cmn.c(clientBuilder);
  }

  protected final void a(a extension) {
    extensions.add(extension);
  }

  protected byte[] b(g type, String method) throws i, com.appbrain.c.a {
    String serviceName = method;
    // Only the part after the last '$' is sent, e.g. "Outer$doWork" becomes "doWork". A name
    // without '$' is used unchanged.
    if (serviceName.indexOf('$') != -1) {
      serviceName = serviceName.substring(serviceName.lastIndexOf('$') + 1);
    }
    // Build request
    a_2.a_3 builder = a(type, serviceName);
    // Do request
    b resp;

    byte[] data = client.a(serviceName, codec.a(builder).b());
    if (data == null) {
      resp = new b(null, "There was an error contacting the server.");
    } else {
      a_2 response = a_2.a(data);
      codec.a(response);
      resp = b.a(response);
      // Map the extension results to the ids
      if (response.G() != 0) {
        // Results are mapped only when both counts agree. On a mismatch it is only logged, and the
        // response data is still returned.
        if (response.G() == response.F()) {
          // If an id appears twice, the later result replaces the earlier one.
          SparseArray<Object> extensionResults = new SparseArray<Object>(response.G());
          for (int i = 0; i < response.G(); i++) {
            extensionResults.put(response.a(i), response.b(i));
          }
          for (a extension : extensions) {
            // The result of each extension is looked up but not used further
            extensionResults.get(extension.b());
          }
        } else {
          Log.e("RPC", "RPC extension count not matching "
              + response.G() + " " + response.F());
        }
      }
    }
    // An error, the server's or a failed call's, takes precedence over any data and is thrown.
    if (resp.b != null) {
      throw new com.appbrain.c.a(resp.b);
    }
    return resp.a;
  }
}
