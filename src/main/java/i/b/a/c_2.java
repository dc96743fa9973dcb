package i.b.a;

import f.P;

import java.io.IOException;

final class c_2 implements i.j<P, Byte> {
  static final c_2 a = new c_2();

  @Override
  public Byte a(P value) throws IOException {
    // Text outside -128..127 or not decimal throws NumberFormatException, not IOException.
    return Byte.valueOf(value.e());
  }
}
