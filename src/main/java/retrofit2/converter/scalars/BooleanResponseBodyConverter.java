/*
 * Turns a whole response body into a Boolean by reading it as text; the one shared INSTANCE keeps
 * no state, so every call can reuse it.
 */
package retrofit2.converter.scalars;

import okhttp3.ResponseBody;

import java.io.IOException;

final class BooleanResponseBodyConverter implements retrofit2.Converter<ResponseBody, Boolean> {
  static final BooleanResponseBodyConverter INSTANCE = new BooleanResponseBodyConverter();

  @Override
  public Boolean convert(ResponseBody value) throws IOException {
    // Boolean.valueOf gives true only for "true" in any letter case; any other text, even empty,
    // gives false.
    return Boolean.valueOf(value.string());
  }
}
