/*
 * Retrofit asks this factory for converters by type. It answers only for String and the eight
 * primitive types and their boxes, and each answer is a shared, stateless converter instance. All
 * outgoing values use one text converter, while each incoming type gets its own parser. Any other
 * type yields null, so another registered factory can handle it.
 */
package retrofit2.converter.scalars;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Both lookups compare Class objects by identity, so only exact raw classes match; generic types,
 * subclasses and other classes fall through to null.
 */
public final class ScalarsConverterFactory extends retrofit2.Converter.Factory {
  /**
   * A new instance each call; it keeps no state.
   */
  public static ScalarsConverterFactory create() {
    return new ScalarsConverterFactory();
  }

  /**
   * Private, so instances come only from create().
   */
  private ScalarsConverterFactory() {
  }

  /**
   * Only the type decides the result; both annotation arrays and the Retrofit instance are
   * ignored.
   */
  @Override
  public retrofit2.Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
      Retrofit retrofit) {
    // Every scalar and String maps to the shared ScalarRequestBodyConverter, so a primitive and
    // its box give the same text.
    if (String.class == type) {
      // String also goes through String.valueOf, which returns the same string, so the text is
      // sent unchanged.
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (boolean.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (Boolean.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (byte.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (Byte.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (char.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (Character.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (double.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (Double.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (float.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (Float.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (int.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (Integer.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (long.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (Long.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (short.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    if (Short.class == type) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    // null means no match for this type.
    return null;
  }

  /**
   * Unlike the request side, each scalar gets its own parser, which a primitive and its box share.
   * A body that does not parse throws later from convert, not from here.
   */
  @Override
  public retrofit2.Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    // Each type matches at most one branch, so branch order changes no result.
    if (String.class == type) {
      // String needs no parsing, so this converter returns the body text untouched.
      return StringResponseBodyConverter.INSTANCE;
    }
    if (Boolean.class == type) {
      return BooleanResponseBodyConverter.INSTANCE;
    }
    if (boolean.class == type) {
      return BooleanResponseBodyConverter.INSTANCE;
    }
    if (Byte.class == type) {
      return ByteResponseBodyConverter.INSTANCE;
    }
    if (byte.class == type) {
      return ByteResponseBodyConverter.INSTANCE;
    }
    // char and Character use the one-character check, so a body of any other length fails at
    // conversion.
    if (Character.class == type) {
      return CharacterResponseBodyConverter.INSTANCE;
    }
    if (char.class == type) {
      return CharacterResponseBodyConverter.INSTANCE;
    }
    if (Double.class == type) {
      return DoubleResponseBodyConverter.INSTANCE;
    }
    if (double.class == type) {
      return DoubleResponseBodyConverter.INSTANCE;
    }
    if (Float.class == type) {
      return FloatResponseBodyConverter.INSTANCE;
    }
    if (float.class == type) {
      return FloatResponseBodyConverter.INSTANCE;
    }
    if (Integer.class == type) {
      return IntegerResponseBodyConverter.INSTANCE;
    }
    if (int.class == type) {
      return IntegerResponseBodyConverter.INSTANCE;
    }
    if (Long.class == type) {
      return LongResponseBodyConverter.INSTANCE;
    }
    if (long.class == type) {
      return LongResponseBodyConverter.INSTANCE;
    }
    // short and Short map to the Short parser, which rejects values outside the short range.
    if (Short.class == type) {
      return ShortResponseBodyConverter.INSTANCE;
    }
    if (short.class == type) {
      return ShortResponseBodyConverter.INSTANCE;
    }
    // Every type not matched above reaches this line, parameterized types included; null leaves
    // the body to another factory.
    return null;
  }
}
