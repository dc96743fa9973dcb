package i.b.a;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Both lookups compare Class objects by identity, so only exact raw classes match; generic types,
 * subclasses and other classes fall through to null.
 */
public final class k extends retrofit2.Converter.Factory {
  /**
   * A new instance each call; it keeps no state.
   */
  public static k a() {
    return new k();
  }

  private k() {
  }

  @Override
  public retrofit2.Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
      Retrofit retrofit) {
    // Every scalar and String maps to the shared a_2, so a primitive and its box give the same
    // text.
    if (String.class == type) {
      return a_2.a;
    }
    if (boolean.class == type) {
      return a_2.a;
    }
    if (Boolean.class == type) {
      return a_2.a;
    }
    if (byte.class == type) {
      return a_2.a;
    }
    if (Byte.class == type) {
      return a_2.a;
    }
    if (char.class == type) {
      return a_2.a;
    }
    if (Character.class == type) {
      return a_2.a;
    }
    if (double.class == type) {
      return a_2.a;
    }
    if (Double.class == type) {
      return a_2.a;
    }
    if (float.class == type) {
      return a_2.a;
    }
    if (Float.class == type) {
      return a_2.a;
    }
    if (int.class == type) {
      return a_2.a;
    }
    if (Integer.class == type) {
      return a_2.a;
    }
    if (long.class == type) {
      return a_2.a;
    }
    if (Long.class == type) {
      return a_2.a;
    }
    if (short.class == type) {
      return a_2.a;
    }
    if (Short.class == type) {
      return a_2.a;
    }
    // null means no match for this type.
    return null;
  }

  @Override
  public retrofit2.Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    // Each type matches at most one branch, so branch order changes no result.
    if (String.class == type) {
      return j.a;
    }
    if (Boolean.class == type) {
      return b_2.a;
    }
    if (boolean.class == type) {
      return b_2.a;
    }
    if (Byte.class == type) {
      return c_2.a;
    }
    if (byte.class == type) {
      return c_2.a;
    }
    if (Character.class == type) {
      return d_2.a;
    }
    if (char.class == type) {
      return d_2.a;
    }
    if (Double.class == type) {
      return e_2.a;
    }
    if (double.class == type) {
      return e_2.a;
    }
    if (Float.class == type) {
      return f_2.a;
    }
    if (float.class == type) {
      return f_2.a;
    }
    if (Integer.class == type) {
      return g_2.a;
    }
    if (int.class == type) {
      return g_2.a;
    }
    if (Long.class == type) {
      return h_2.a;
    }
    if (long.class == type) {
      return h_2.a;
    }
    if (Short.class == type) {
      return i_2.a;
    }
    if (short.class == type) {
      return i_2.a;
    }
    return null;
  }
}
