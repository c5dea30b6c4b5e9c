/*
 * Keeps header names and values interleaved in one list, so each name sits at an even index with
 * its value right after it. The set method validates through HeaderChecks, drops every existing
 * pair with that name and then appends the new one.
 */
package app.support;

import java.util.ArrayList;

public final class HeaderList
{
  // Names and values stored alternately.
  public final ArrayList<String> pairs;

  public HeaderList(int kind)
  {
    switch (kind)
    {
    default:
      // Any kind other than 1 presizes room for 20 entries, which is ten pairs.
      this.pairs = new ArrayList(20);
      break;
    case 1:
      this.pairs = new ArrayList();
      break;
    }
    return;
  }

  public final void add(String name, String value)
  {
    ArrayList<String> pairs = this.pairs;
    pairs.add(name);
    pairs.add(value.trim());
  }

  public final void removeAll(String name)
  {
    int i = 0;
    while (i < pairs.size())
    {
      ArrayList<String> pairs = this.pairs;
      if (name.equalsIgnoreCase(pairs.get(i)))
      {
        pairs.remove(i);
        pairs.remove(i);
        // Stepping back two cancels the advance below, so the index is checked again now that the
        // next pair has shifted into it.
        i -= 2;
      }
      i += 2;
    }
  }

  public final void set(String name, String value)
  {
    HeaderChecks.checkName(name);
    HeaderChecks.checkValue(value, name);
    removeAll(name);
    add(name, value);
  }
}
