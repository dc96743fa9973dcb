/*
 * Parses a whole response body as a decimal Short through one shared stateless INSTANCE;
 * surrounding whitespace is not accepted.
 */
package retrofit2.converter.scalars;

import okhttp3.ResponseBody;

import java.io.IOException;

final class ShortResponseBodyConverter implements retrofit2.Converter<ResponseBody, Short> {
  static final ShortResponseBodyConverter INSTANCE = new ShortResponseBodyConverter();

  @Override
  public Short convert(ResponseBody value) throws IOException {
    // Values outside -32768..32767 throw NumberFormatException rather than wrapping.
    return Short.valueOf(value.string());
  }
}
