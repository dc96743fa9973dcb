/*
 * Turns any outgoing value into a plain UTF-8 text request body, so scalars and strings are sent
 * in their textual form.
 */
package retrofit2.converter.scalars;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

/**
 * Any value, null included, is sent as its String.valueOf text with MEDIA_TYPE, so null becomes
 * "null".
 */
final class ScalarRequestBodyConverter<T> implements retrofit2.Converter<T, RequestBody> {
  static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();

  private static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

  /**
   * The constructor is private, which leaves INSTANCE as the only object of this class.
   */
  private ScalarRequestBodyConverter() {
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
  }
}
