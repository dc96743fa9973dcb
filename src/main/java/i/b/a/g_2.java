package i.b.a;

import okhttp3.ResponseBody;

import java.io.IOException;

final class g_2 implements retrofit2.Converter<ResponseBody, Integer> {
  static final g_2 a = new g_2();

  @Override
  public Integer convert(ResponseBody value) throws IOException {
    // Out of int range, e.g. "2147483648", or padded with spaces, throws NumberFormatException.
    return Integer.valueOf(value.string());
  }
}
