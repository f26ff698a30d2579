/*
 * Holds autocorrect replacements in a sorted map and exposes them as a two-column Swing table
 * model, with the key in column 0 and the replacement in column 1. Rows are read from a key array
 * that fireTableDataChanged rebuilds, so put, remove and load all go through it. load reads
 * tab-separated lines, and save writes them back in the snapshot's sorted key order.
 */
package com.tf.xcom.autocorrect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.swing.table.AbstractTableModel;

/**
 * Provides the autocorrect key/value pairs for the two-column table.
 * Sorts them by key.
 */
class AutoCorrectTableModel extends AbstractTableModel {

  // Member Variables
  private static final long serialVersionUID = 2358225457930478753L;

  private TreeMap entries = new TreeMap(new CaseInsensitiveComparator(this, null));
  /**
   * Snapshot of the map's keys in comparator order, where row n is keys[n]. It stays empty until
   * the first refresh.
   */
  private Object[] keys = new Object[0];

  //=================================================================
  //  AbstractTableModel Overrides

  public int getColumnCount() { return 2; }
  public int getRowCount() { return keys.length; }
  public Object getValueAt(int row, int col) {
    if (col == 0) {
      return keys[row];
    } else {
      return entries.get(keys[row]);
    }
  }
  public void fireTableDataChanged() {
    // The snapshot is rebuilt before listeners are notified, so they see the new row count.
    keys = entries.keySet().toArray();
    super.fireTableDataChanged();
  }

  //=================================================================
  //  Modifier Methods

  int indexOfKey(String key) {
    // Searches the snapshot with the map's own comparator. When the key is absent, it returns a
    // negative insertion point.
    return Arrays.binarySearch(keys, key, entries.comparator());
  }
  boolean containsKey(Object key) {
    return entries.containsKey(key);
  }
  Object getValue(Object key) {
    return entries.get(key);
  }
  void put(Object key, Object value) {
    entries.put(key, value);
    fireTableDataChanged();
  }
  void remove(Object key) {
    entries.remove(key);
    fireTableDataChanged();
  }
  void load(Reader in) throws IOException {
    String line = null;
    BufferedReader br = new BufferedReader(in);

    while ((line = br.readLine()) != null) {
      // StringTokenizer skips empty tokens, so "teh\t\tthe" yields "teh" and "the". Any tokens
      // after the second are ignored.
      StringTokenizer st = new StringTokenizer(line, "\t");
      if (st.countTokens() < 2) { // no value to correct to: skip the line
        continue;
      }
      String key = st.nextToken();
      String value = st.nextToken();
      // A later line overwrites an earlier one with an equal key. Entries already in the map are
      // kept.
      entries.put(key, value);
    }
    br.close();
    fireTableDataChanged();
  }
  void save(Writer out) throws IOException {
    PrintWriter pw = new PrintWriter(out);
    for (int i = 0; i < keys.length; ++i) {
      // Writes two tabs between key and value. load reads this back because the empty token
      // between the tabs is skipped.
      pw.println(keys[i] + "\t" + "\t" + entries.get(keys[i]));
    }
    pw.close();
  }
}
