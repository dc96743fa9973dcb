package i.b.a;

import okhttp3.ResponseBody;

import java.io.IOException;

final class i_2 implements retrofit2.Converter<ResponseBody, Short> {
  static final i_2 a = new i_2();

  @Override
  public Short convert(ResponseBody value) throws IOException {
    // Values outside -32768..32767 throw NumberFormatException rather than wrapping.
    return Short.valueOf(value.string());
  }
}
