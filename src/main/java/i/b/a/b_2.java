package i.b.a;

import f.P;

import java.io.IOException;

final class b_2 implements i.j<P, Boolean> {
  static final b_2 a = new b_2();

  @Override
  public Boolean a(P value) throws IOException {
    // Boolean.valueOf gives true only for "true" in any letter case; any other text, even empty,
    // gives false.
    return Boolean.valueOf(value.e());
  }
}
