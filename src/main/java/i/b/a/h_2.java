package i.b.a;

import f.P;

import java.io.IOException;

final class h_2 implements i.j<P, Long> {
  static final h_2 a = new h_2();

  @Override
  public Long a(P value) throws IOException {
    // Text with a trailing "L" or whitespace throws NumberFormatException.
    return Long.valueOf(value.e());
  }
}
