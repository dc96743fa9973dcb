package i.b.a;

import okhttp3.ResponseBody;

import java.io.IOException;

final class f_2 implements retrofit2.Converter<ResponseBody, Float> {
  static final f_2 a = new f_2();

  @Override
  public Float convert(ResponseBody value) throws IOException {
    // Float.valueOf rounds to float precision; unparsable text throws NumberFormatException.
    return Float.valueOf(value.string());
  }
}
