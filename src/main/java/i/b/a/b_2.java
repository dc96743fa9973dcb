package i.b.a;

import okhttp3.ResponseBody;

import java.io.IOException;

final class b_2 implements retrofit2.Converter<ResponseBody, Boolean> {
  static final b_2 a = new b_2();

  @Override
  public Boolean convert(ResponseBody value) throws IOException {
    // Boolean.valueOf gives true only for "true" in any letter case; any other text, even empty,
    // gives false.
    return Boolean.valueOf(value.string());
  }
}
