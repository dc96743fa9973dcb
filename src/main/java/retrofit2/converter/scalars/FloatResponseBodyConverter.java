/*
 * Parses a whole response body as a Float; like Double.valueOf it trims surrounding whitespace,
 * and one stateless INSTANCE serves every call.
 */
package retrofit2.converter.scalars;

import okhttp3.ResponseBody;

import java.io.IOException;

final class FloatResponseBodyConverter implements retrofit2.Converter<ResponseBody, Float> {
  static final FloatResponseBodyConverter INSTANCE = new FloatResponseBodyConverter();

  @Override
  public Float convert(ResponseBody value) throws IOException {
    // Float.valueOf rounds to float precision; unparsable text throws NumberFormatException.
    return Float.valueOf(value.string());
  }
}
