/*
 * Parses a whole response body as a decimal Integer, with an optional leading sign, through one
 * stateless INSTANCE shared by every call.
 */
package retrofit2.converter.scalars;

import okhttp3.ResponseBody;

import java.io.IOException;

final class IntegerResponseBodyConverter implements retrofit2.Converter<ResponseBody, Integer> {
  static final IntegerResponseBodyConverter INSTANCE = new IntegerResponseBodyConverter();

  @Override
  public Integer convert(ResponseBody value) throws IOException {
    // Out of int range, e.g. "2147483648", or padded with spaces, throws NumberFormatException.
    return Integer.valueOf(value.string());
  }
}
