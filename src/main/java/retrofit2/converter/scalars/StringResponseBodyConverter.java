/*
 * Returns a response body as a String by reading it fully; one shared INSTANCE serves every call
 * and keeps no state.
 */
package retrofit2.converter.scalars;

import okhttp3.ResponseBody;

import java.io.IOException;

final class StringResponseBodyConverter implements retrofit2.Converter<ResponseBody, String> {
  static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter();

  @Override
  public String convert(ResponseBody value) throws IOException {
    // Text is returned as-is, with no parsing or checks.
    return value.string();
  }
}
