package i.b.a;

import okhttp3.ResponseBody;

import java.io.IOException;

final class e_2 implements retrofit2.Converter<ResponseBody, Double> {
  static final e_2 a = new e_2();

  @Override
  public Double convert(ResponseBody value) throws IOException {
    // Double.valueOf accepts forms like "1e3" and "NaN"; unparsable text throws
    // NumberFormatException.
    return Double.valueOf(value.string());
  }
}
