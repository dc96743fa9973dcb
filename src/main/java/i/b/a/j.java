package i.b.a;

import f.P;

import java.io.IOException;

final class j implements i.j<P, String> {
  static final j a = new j();

  @Override
  public String a(P value) throws IOException {
    // Text is returned as-is, with no parsing or checks.
    return value.e();
  }
}
