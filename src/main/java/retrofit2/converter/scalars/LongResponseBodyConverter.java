/*
 * Parses a whole response body as a decimal Long, with an optional leading sign, through one
 * shared stateless INSTANCE.
 */
package retrofit2.converter.scalars;

import okhttp3.ResponseBody;

import java.io.IOException;

final class LongResponseBodyConverter implements retrofit2.Converter<ResponseBody, Long> {
  static final LongResponseBodyConverter INSTANCE = new LongResponseBodyConverter();

  @Override
  public Long convert(ResponseBody value) throws IOException {
    // Text with a trailing "L" or whitespace throws NumberFormatException.
    return Long.valueOf(value.string());
  }
}
