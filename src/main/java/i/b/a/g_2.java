package i.b.a;

import f.P;

import java.io.IOException;

final class g_2 implements i.j<P, Integer> {
  static final g_2 a = new g_2();

  @Override
  public Integer a(P value) throws IOException {
    // Out of int range, e.g. "2147483648", or padded with spaces, throws NumberFormatException.
    return Integer.valueOf(value.e());
  }
}
