package i.b.a;

import okhttp3.ResponseBody;

import java.io.IOException;

final class c_2 implements retrofit2.Converter<ResponseBody, Byte> {
  static final c_2 a = new c_2();

  @Override
  public Byte convert(ResponseBody value) throws IOException {
    // Text outside -128..127 or not decimal throws NumberFormatException, not IOException.
    return Byte.valueOf(value.string());
  }
}
