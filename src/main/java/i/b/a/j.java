package i.b.a;

import okhttp3.ResponseBody;

import java.io.IOException;

final class j implements retrofit2.Converter<ResponseBody, String> {
  static final j a = new j();

  @Override
  public String convert(ResponseBody value) throws IOException {
    // Text is returned as-is, with no parsing or checks.
    return value.string();
  }
}
