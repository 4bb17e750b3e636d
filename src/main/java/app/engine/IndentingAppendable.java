/*
 * Forwards text to a wrapped Appendable and writes two spaces before the first character of each
 * line; atLineStart records whether the last thing written ended in a newline.
 */
package app.engine;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
  public final Appendable delegate;
  public boolean atLineStart = true;

  public IndentingAppendable(Appendable delegate) {
    this.delegate = delegate;
  }

  public final Appendable append(CharSequence csq) throws IOException {
    if (csq == null) {
      csq = "";
    }

    return this.append(csq, 0, csq.length());
  }

  public final Appendable append(CharSequence csq, int start, int end) throws IOException {
    if (csq == null) {
      csq = "";
    }

    if (this.atLineStart) {
      this.atLineStart = false;
      this.delegate.append("  ");
    }

    // The flag follows the last character of the range, so appending "a\n" makes the next append
    // indent, and an empty sequence leaves the flag false.
    this.atLineStart = csq.length() > 0 && csq.charAt(end - 1) == '\n';
    this.delegate.append(csq, start, end);
    return this;
  }

  public final Appendable append(char c) throws IOException {
    if (this.atLineStart) {
      this.atLineStart = false;
      this.delegate.append("  ");
    }

    this.atLineStart = c == '\n';
    this.delegate.append(c);
    return this;
  }
}
