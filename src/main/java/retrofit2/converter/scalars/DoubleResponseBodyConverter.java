/*
 * Parses a whole response body as a Double; Double.valueOf trims leading and trailing whitespace
 * first, and one stateless INSTANCE serves every call.
 */
package retrofit2.converter.scalars;

import okhttp3.ResponseBody;

import java.io.IOException;

final class DoubleResponseBodyConverter implements retrofit2.Converter<ResponseBody, Double> {
  static final DoubleResponseBodyConverter INSTANCE = new DoubleResponseBodyConverter();

  @Override
  public Double convert(ResponseBody value) throws IOException {
    // Double.valueOf accepts forms like "1e3" and "NaN"; unparsable text throws
    // NumberFormatException.
    return Double.valueOf(value.string());
  }
}
