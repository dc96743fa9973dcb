package i.b.a;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

/**
 * Any value, null included, is sent as its String.valueOf text with media type b, so null becomes
 * "null".
 */
final class a_2<T> implements retrofit2.Converter<T, RequestBody> {
  static final a_2<Object> a = new a_2<>();

  private static final MediaType b = MediaType.get("text/plain; charset=UTF-8");

  private a_2() {
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    return RequestBody.create(b, String.valueOf(value));
  }
}
