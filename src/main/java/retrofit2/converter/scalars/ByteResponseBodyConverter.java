/*
 * Reads the entire response body as text and parses it as a decimal Byte through one shared,
 * stateless INSTANCE.
 */
package retrofit2.converter.scalars;

import okhttp3.ResponseBody;

import java.io.IOException;

final class ByteResponseBodyConverter implements retrofit2.Converter<ResponseBody, Byte> {
  static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

  @Override
  public Byte convert(ResponseBody value) throws IOException {
    // Text outside -128..127 or not decimal throws NumberFormatException, not IOException.
    return Byte.valueOf(value.string());
  }
}
