package i.b.a;

import f.P;

import java.io.IOException;

final class f_2 implements i.j<P, Float> {
  static final f_2 a = new f_2();

  @Override
  public Float a(P value) throws IOException {
    // Float.valueOf rounds to float precision; unparsable text throws NumberFormatException.
    return Float.valueOf(value.e());
  }
}
