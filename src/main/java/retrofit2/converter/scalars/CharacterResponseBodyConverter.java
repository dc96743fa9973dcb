/*
 * Turns a response body into a single Character, failing with IOException unless the text is
 * exactly one char long.
 */
package retrofit2.converter.scalars;

import okhttp3.ResponseBody;

import java.io.IOException;

final class CharacterResponseBodyConverter implements retrofit2.Converter<ResponseBody, Character> {
  static final CharacterResponseBodyConverter INSTANCE = new CharacterResponseBodyConverter();

  @Override
  public Character convert(ResponseBody value) throws IOException {
    // string() reads the whole body into memory before its length is checked.
    String body = value.string();
    // Rejects empty or multi-character text rather than taking the first char; "ab" fails, "a"
    // passes.
    if (body.length() != 1) {
      throw new IOException("Expected body of length 1 for Character conversion but was " +
          body.length());
    }
    return body.charAt(0);
  }
}
