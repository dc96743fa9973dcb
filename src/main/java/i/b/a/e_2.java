package i.b.a;

import f.P;

import java.io.IOException;

final class e_2 implements i.j<P, Double> {
  static final e_2 a = new e_2();

  @Override
  public Double a(P value) throws IOException {
    // Double.valueOf accepts forms like "1e3" and "NaN"; unparsable text throws
    // NumberFormatException.
    return Double.valueOf(value.e());
  }
}
