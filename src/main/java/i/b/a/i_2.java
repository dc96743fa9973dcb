package i.b.a;

import f.P;

import java.io.IOException;

final class i_2 implements i.j<P, Short> {
  static final i_2 a = new i_2();

  @Override
  public Short a(P value) throws IOException {
    // Values outside -32768..32767 throw NumberFormatException rather than wrapping.
    return Short.valueOf(value.e());
  }
}
