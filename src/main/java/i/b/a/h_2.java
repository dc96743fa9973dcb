package i.b.a;

import okhttp3.ResponseBody;

import java.io.IOException;

final class h_2 implements retrofit2.Converter<ResponseBody, Long> {
  static final h_2 a = new h_2();

  @Override
  public Long convert(ResponseBody value) throws IOException {
    // Text with a trailing "L" or whitespace throws NumberFormatException.
    return Long.valueOf(value.string());
  }
}
