package i.b.a;

import f.D;
import f.M;

import java.io.IOException;

/**
 * Any value, null included, is sent as its String.valueOf text with media type b, so null becomes
 * "null".
 */
final class a_2<T> implements i.j<T, M> {
  static final a_2<Object> a = new a_2<>();

  private static final D b = D.a("text/plain; charset=UTF-8");

  private a_2() {
  }

  @Override
  public M a(T value) throws IOException {
    return M.a(b, String.valueOf(value));
  }
}
