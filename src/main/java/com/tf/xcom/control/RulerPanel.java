/*
 * Draws a ruler scale in centimetres or inches, horizontally or vertically, and scales it by a
 * zoom percentage. On a horizontal ruler, the user can also drag tab/margin pairs, a right indent
 * and column markers. Positions are stored in units at 100% zoom, and refreshPixelLayout converts
 * them into the parallel pixel arrays at the start of every paint. The mouse handlers then work on
 * those pixel arrays and write units back as they go. mousePressed uses hitTest to pick a drag
 * state, mouseDragged moves markers and an XOR tracking line on the host component, and
 * mouseReleased commits the change and notifies the registered ControlEventListeners.
 */
package com.tf.xcom.control;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;

import com.tf.common.awt.ScreenInfo;
import com.tf.xcom.control.event.ControlEvent;
import com.tf.xcom.control.event.ControlEventListener;

public class RulerPanel extends JPanel implements MouseListener, MouseMotionListener {
  private static final long serialVersionUID = -3890350689508428805L;
  /**
   * Pixels per centimetre is the dpi divided by 2.54. For example, 96 dpi gives about 37.8, and
   * setUnitMode copies either this value or screenDpi into unitFactor.
   */
  public int screenDpi = ScreenInfo.getDpi();
  public double dotsPerCm =  (double) ScreenInfo.getDpi() / 2.54;
  public static final int UNIT_CM = 0;
  public static final int UNIT_INCH = 1;
  public static final int ORIENT_HORIZONTAL = 0;
  public static final int ORIENT_VERTICAL = 1;
  public static final int ALIGN_START = 0;
  public static final int ALIGN_END = 1;

  public static final Color BORDER_COLOR = new Color(129,129,129);
  
  /**
   * This field is not final: paintComponent replaces it with the look-and-feel's Button.background
   * on every paint, and because it is static, every ruler shares the last value read.
   */
  public static       Color BACKGROUND_COLOR = new Color(204,204,204);
  
  public static final Color WHITE_COLOR = Color.white;
  public static final Color BLACK_COLOR = Color.black;
  
  public static final Font LABEL_FONT = new Font("SansSerif", 0, 10);

  /**
   * These are bit values that setEdgeFlags accepts combined with OR; each one turns on a single
   * outer border line in paintHorizontal and paintVertical.
   */
  public static final int EDGE_NONE   = 0;
  public static final int EDGE_TOP    = 1;
  public static final int EDGE_BOTTOM = 2;
  public static final int EDGE_LEFT   = 4;
  public static final int EDGE_RIGHT  = 8;
  
  /**
   * hitTest returns one of these kinds as the first element of its result, and the same value
   * indexes tooltips; hitTest returns 6 when the point hits nothing.
   */
  public static final int HIT_TAB_FRAME = 0;
  public static final int HIT_TAB_MARKER = 1;
  public static final int HIT_RIGHT_INDENT = 2;
  public static final int HIT_MARGIN_MARKER = 3;
  public static final int HIT_COLUMN_MARKER = 4;
  public static final int HIT_EMPTY_BAND = 5;

  /**
   * A drag leaves STATE_IDLE only in mousePressed and returns to it only in mouseReleased, and
   * mousePressed ignores presses while the state is not idle.
   */
  private static final int STATE_IDLE                 = 0;
  private static final int STATE_COLUMN_DRAG          = 1;
  /**
   * A column drag switches to this state while the pointer is outside the band's catch area;
   * releasing in this state leaves the picked-up column removed.
   */
  private static final int STATE_COLUMN_OFF_BAND      = 2;
  private static final int STATE_TAB_MARKER_DRAG      = 3;
  private static final int STATE_RIGHT_INDENT_DRAG    = 4;
  private static final int STATE_MARGIN_MARKER_DRAG   = 5;
  private static final int STATE_TAB_FRAME_DRAG       = 6;
  
  /**
   * This value equals EVENT_COLUMN_CHANGED, and fireEvent dispatches by value, so code 5 always
   * reaches onFocus.
   */
  private static final int EVENT_DRAG_BEGIN           = 5;
  private static final int DEFAULT_MODE               = 1;
  /**
   * This sets the capacity of columnUnits and columnPixels; setMaxColumns rejects any limit above
   * it.
   */
  private static final int MAX_COLUMN_COUNT           = 60;
  
  private static final int EVENT_SETTING_CHANGED      = 0;
  /**
   * This has the same value as EVENT_SETTING_CHANGED, so fireEvent routes it to onRemove as well.
   */
  private static final int EVENT_SELECTION_CHANGED    = EVENT_SETTING_CHANGED;  
  private static final int EVENT_TAB_FRAME_MOVED      = 1;
  private static final int EVENT_RIGHT_INDENT_MOVED   = 2;
  private static final int EVENT_MARGIN_MARKER_MOVED  = 3;
  private static final int EVENT_TAB_MARKER_MOVED     = 4;
  private static final int EVENT_COLUMN_CHANGED = 5;
  private static final int EVENT_DRAG_END             = 6;  
  
  private static final int PART_KIND_NONE             = 0;
  private static final int PART_KIND_LEFT             = 1;
  private static final int PART_KIND_CENTER           = 2;
  private static final int PART_KIND_RIGHT            = 3;
  private static final int PART_KIND_DECIMAL          = 4;
  private static final int PART_KIND_MARKER           = 5;
  private static final int PART_KIND_COLUMN           = 6;

  /**
   * hitTest adds this offset to bandOffset when it locates the tab, indent and margin rows, and
   * setVerticalOffset also passes it to ScrollArrowPainter.setMargin.
   */
  private int offsetY = 0;
  private int edgeFlags = EDGE_NONE;
  private int dragState = STATE_IDLE;
  /**
   * This flag stays true from a press until the matching release, and setColumns returns early
   * while it is set, so an outside update cannot overwrite columns in the middle of a drag.
   */
  private boolean dragging = false;
   
  private int leftInset;
  private int totalWidth;
  private int indentOffset;
  private int leftMargin;
  private int rightMargin;
  /**
   * The gap is 22 units. Adjacent tab or margin stops must be at least half of it (11 units)
   * apart, and the right indent must leave a full gap after the last tab.
   */
  private int minTabGap = 0x16;
  /**
   * This holds the pixels per centimetre or per inch at 100% zoom; refreshPixelLayout scales it
   * into zoomedUnitSize.
   */
  private double unitFactor;
  
  /**
   * Positions are held in units at 100% zoom. There are up to five tab/margin pairs, one right
   * indent and up to MAX_COLUMN_COUNT columns, and each array is valid only up to its matching
   * count.
   */
  private int[] tabPositions = new int[5];
  private int[] indentPositions = new int[1];
  private int[] marginPositions = new int[5];
  private int[] columnUnits = new int[MAX_COLUMN_COUNT];
  
  /**
   * saveSnapshot copies the current positions here at every press, and hasChanged compares against
   * this copy on release, so listeners hear only about real moves.
   */
  private int[] savedTabPositions = new int[5];
  private int[] savedIndentPositions = new int[1];
  private int[] savedMarginPositions = new int[5];

  private int tabCount;
  private int indentCount;
  private int marginCount;
  private int columnCount;
  private boolean columnHitEnabled = true;
  private boolean tabHitEnabled = true;
  
  private boolean columnsVisible = true;
  private boolean tabsVisible = true;
  
  private int orientation = 0;
  /**
   * When this mode is 0 or 1, setMarginStops adds each margin to its tab to store it as an
   * absolute position, and getMarginStops and hasChanged work on margin-minus-tab instead.
   */
  private int coordMode = 0;
  private int unitMode = 1;
  private int scalePercent = 100;
  private int maxColumns = 50;

  /**
   * paintRuler records the panel size here on each paint; the paint methods use it for background
   * and edge sizes.
   */
  private int panelWidth;
  private int panelHeight;
  
  /**
   * displayOffsetValue is the requested scroll value, and displayOffset is the value in effect,
   * which is zero while offsetEnabled is false. The paint, hit and drag code subtract
   * displayOffset from originPx.
   */
  private int displayOffset = 0;
  private int displayOffsetValue = 0;
  private boolean offsetEnabled = true;
  /**
   * bandOffset is the y of the band's top and bandThickness is its height. bandStyle is stored by
   * setBand and not read anywhere else.
   */
  private int bandOffset = 0;
  private int bandThickness = 0xf;
  private int bandStyle = 0;

  /**
   * dragOffset is the distance from the grabbed marker to the pointer, so the marker keeps its
   * grip instead of jumping. lastIndicatorPx is the x of the column grip currently drawn in XOR
   * mode.
   */
  private int dragOffset;
  private int lastIndicatorPx;
  private int spareMarker;
  private int dragIndex;
  /**
   * During a pair drag, dragPositions holds each pair's left end and dragWidths holds margin minus
   * tab (signed), both in pixels from align. dragScratch holds the tab pixels in slots 0 to 4 and
   * the margin pixels in slots 5 to 9.
   */
  private int[] dragPositions = new int[5];
  private int[] dragWidths = new int[5];
  private int[] dragScratch = new int[10];
  /**
   * While one end of a pair is dragged, this keeps the pixel position of the other end so that
   * mouseDragged can put it back.
   */
  private int dragSavedPos;

  /**
   * paintRuler resets these flags on every paint and then thins them according to the zoom;
   * drawTick and paintVertical read them.
   */
  private boolean showMinorTicks = true;
  private boolean showMediumTicks = true;
  private boolean showMajorTicks = true;
  private int labelStep = 1;

  /**
   * These are pixel mirrors of the unit fields at the current zoom, recomputed by
   * refreshPixelLayout; the drag code also writes tab, margin, indent and column pixels directly.
   */
  private int originPx;
  private int totalPx;
  private int scrollPx;
  private int leftMarginPx;
  private int rightMarginPx;
  private int tabPixels[] = new int[5];
  private int indentPixels[] = new int[1];
  private int marginPixels[] = new int[5];
  private int columnPixels[] = new int[MAX_COLUMN_COUNT];
  private int minTabGapPx;
  /**
   * This holds the pixels per centimetre or per inch at the current zoom. It is static, so the
   * paint methods read the value that refreshPixelLayout stored earlier in the same paintRuler
   * call.
   */
  private static double zoomedUnitSize;
  private Vector listeners = new Vector();
  

  public RulerPanel() {
    this(0, 0);
  }

  /**
   * This builds a ruler with a total width of 1000 units, zero origin, scroll and margins, in the
   * given orientation and coordinate mode.
   */
  public RulerPanel(int orient, int coord) {
    this(orient, coord, 0, 1000, 0, 0, 0);
  }

  /**
   * Only horizontal rulers register for mouse events, so vertical rulers only display.
   * setTabAndIndent must come before setMargin, because setMarginStops needs as many stops as
   * there are current tabs. The result is one tab/margin pair at 0 and a right indent of 0.
   */
  public RulerPanel(int orient, int coord, int offsetX, int totalWidth, int indentOff, int leftMargin, int rightMargin) {
    // Setting a non-null tooltip text registers the panel with Swing's tooltip manager, which then
    // asks getToolTipText(MouseEvent) for text at each pointer position.
    setToolTipText("");
    this.orientation = orient;
    this.coordMode = coord;
    this.leftInset = offsetX;    
    this.totalWidth = totalWidth;
    this.indentOffset = indentOff;
    this.leftMargin = leftMargin;
    this.rightMargin = rightMargin;
    if(orient == ORIENT_HORIZONTAL) {
      addMouseListener(this);
      addMouseMotionListener(this);
    }
    // The band values differ from the field defaults (0, 15, 0), so this call always stores them
    // and, on a horizontal ruler, passes them to ScrollArrowPainter.
    setBand(3, 0x10, 4);
    setVerticalOffset(-1);
    scalePercent = 100;
    maxColumns = 50;
    displayOffset = 0;
    unitMode = DEFAULT_MODE;
    setUnitMode(unitMode);
    setTabAndIndent(0, 0);
    setMargin(0);
  }

  /**
   * This recomputes dotsPerCm and then calls setUnitMode so that unitFactor picks up the new
   * density; repaint is requested when the dpi changed, and setUnitMode may also request one.
   */
  public void setScreenDpi(int dpi) {
    boolean dirty = false;
    if (screenDpi != dpi) {
      dirty = true;
    }
    
    screenDpi = dpi;
    dotsPerCm = (double) screenDpi / 2.54;
    setUnitMode(unitMode);
    
    if (dirty) {
    	repaint();
    }
  }
  
  public void addRulerListener(ControlEventListener listener) {
    listeners.addElement(listener);
  }
  
  public void removeRulerListener(ControlEventListener listener) {
    listeners.removeElement(listener);
  }

  public void setHostComponent(Component target) {
    hostComponent = target;
  }

  public void setTrackingEnabled(boolean enabled) {
    trackingEnabled = enabled;
  }

  public int getOrientation() {
    return orientation;
  }
  
  /**
   * An unknown mode keeps the centimetre factor but is still stored, so paintRuler's zoom thinning
   * skips both branches and draws every tick.
   */
  public void setUnitMode(int newUnitMode) {
    int prevMode = unitMode;
    double prevFactor = unitFactor;
    unitMode = newUnitMode;
    if(newUnitMode == UNIT_CM)
      unitFactor = dotsPerCm;
    else if(newUnitMode == UNIT_INCH)
      unitFactor = screenDpi;
    else
      unitFactor = dotsPerCm;
    if(prevMode != newUnitMode || prevFactor != unitFactor)
      repaint();
  }

  /**
   * The zoom is a percentage: 100 draws units one to one, and 150 draws 22 units as 33 pixels.
   */
  public void setScalePercent(int newScale) {
    if(scalePercent == newScale)
      return;
    scalePercent = newScale;
    repaint();
  }

  /**
   * Margins, like the other geometry setters below, take units at 100% zoom and request a repaint
   * only when a value actually changes.
   */
  public void setMargins(int left, int right) {
    if(leftMargin == left && rightMargin == right)
      return;
    leftMargin = left;
    rightMargin = right;
    repaint();
  }
  
  public void setLeftMargin(int left) {
    if(leftMargin == left)
      return;
    leftMargin = left;
    repaint();
  }
  
  public void setRightMargin(int right) {
    if(rightMargin == right)
      return;
    rightMargin = right;
    repaint();
  }
  
  /**
   * indentOffset becomes scrollPx, which shifts the tick scale relative to the origin without
   * moving the markers.
   */
  public void setIndentOffset(int offset) {
    if(indentOffset == offset)
      return;
    indentOffset = offset;
    repaint();
  }

  public void setOriginOffset(int offset) {
    if(leftInset == offset)
      return;
    leftInset = offset;
    repaint();
  }

  public void setTotalWidth(int width) {
    if(totalWidth == width) {
      return;
    } else {
      totalWidth = width;
      repaint();  
      return;
    }
  }

  
  public int getTotalWidth() {
    return totalWidth;
  }

  public boolean setTabAndIndent(int tabPos, int indentPos) {
    return setTabsAndIndents(new int[] {
      tabPos
    }, new int[] {
      indentPos
    });
  }

  /**
   * Tabs are set first, because indent validation reads tabPositions. If the tabs are rejected,
   * the indents are left as they were and false is returned.
   */
  public boolean setTabsAndIndents(int tabs[], int indents[]) {
    if(!setTabStops(tabs))
      return false;
    if(!setIndentStops(indents))
      return false;
    else
      return true;
  }

  public boolean setTab(int tabPos) {
    return setTabStops(new int[] {
      tabPos
    });
  }

  /**
   * This sorts the caller's array in place with a bubble sort. tabCount is cleared before
   * validation, so any rejection leaves no tabs. For example, {40, 10, 30} sorts to {10, 30, 40};
   * its last gap is 10, which is below 11, so the call returns false with zero tabs. marginCount
   * is not touched here.
   */
  public boolean setTabStops(int tabs[]) {
    boolean changed = false;
    int prevCount = tabCount;
    tabCount = 0;
    if(tabs == null) {
      if(prevCount != 0)
        repaint();
      return true;
    }
    if(tabs.length == 0) {
      if(prevCount != 0)
        repaint();
      return true;
    }
    if(tabs.length > 5) {
      if(prevCount != 0)
        repaint();
      return false;
    }
    for(int i = 0; i < tabs.length - 1; i++) {
      for(int j = 0; j < (tabs.length - 1) - i; j++)
        if(tabs[j] > tabs[j + 1]) {
          int temp = tabs[j];
          tabs[j] = tabs[j + 1];
          tabs[j + 1] = temp;
        }

    }

    for(int i = 0; i < tabs.length - 1; i++)
      if(tabs[i + 1] - tabs[i] < minTabGap / 2) {
        if(prevCount != 0)
          repaint();
        return false;
      }

    changed = false;
    if(prevCount == tabs.length) {
      for(int i = 0; i < tabs.length; i++)
        if(tabPositions[i] != tabs[i]) {
          changed = true;
          break;
        }

    } else {
      changed = true;
    }
    for(int i = 0; i < tabs.length; i++)
      tabPositions[i] = tabs[i];

    tabCount = tabs.length;
    if(changed)
      repaint();
    return true;
  }

  public boolean setIndent(int indentPos) {
    return setIndentStops(new int[] {
      indentPos
    });
  }

  /**
   * This accepts at most one indent, measured inward from the right edge of the band. The indent
   * must leave room for leftMargin, the last tab and a full minTabGap. For example, with
   * totalWidth 1000, both margins 50 and a last tab at 300, indents up to 578 pass (1000 - 50 -
   * 578 >= 50 + 300 + 22).
   */
  public boolean setIndentStops(int indents[]) {
    int prevCount = indentCount;
    indentCount = 0;
    indentPositions[0] = 0;
    if(indents == null) {
      if(prevCount != 0)
        repaint();
      return true;
    }
    if(indents.length == 0) {
      if(prevCount != 0)
        repaint();
      return true;
    }
    if(indents.length > 1) {
      if(prevCount != 0)
        repaint();
      return false;
    }
    if(tabCount == 0) {
      if(totalWidth - rightMargin - indents[0] < leftMargin + minTabGap) {
        if(prevCount != 0)
          repaint();
        return false;
      }
    } else
    if(tabCount != 0 && totalWidth - rightMargin - indents[0] < (leftMargin + tabPositions[tabCount - 1]) + minTabGap) {
      if(prevCount != 0)
        repaint();
      return false;
    }

    boolean changed = true;
    if(prevCount == 1 && Arrays.equals(indentPositions, indents))
      changed = false;
    indentCount = 1;
    indentPositions[0] = indents[0];
    if(changed)
      repaint();
    return true;
  }

  /**
   * These getters return new arrays holding only the stored entries, so changing the result does
   * not affect the ruler.
   */
  public int[] getTabStops() {
    int stops[] = new int[tabCount];
    for(int i = 0; i < tabCount; i++)
      stops[i] = tabPositions[i];

    return stops;
  }

  public int[] getIndentStops() {
    int stops[] = new int[indentCount];
    for(int i = 0; i < indentCount; i++)
      stops[i] = indentPositions[i];

    return stops;
  }

  public boolean setMargin(int marginPos) {
    return setMarginStops(new int[] {
      marginPos
    });
  }

  /**
   * This requires exactly one margin per current tab. It clears both counts first, so any
   * rejection also removes the tab stops. The caller's array is changed in place.
   */
  public boolean setMarginStops(int marginStops[]) {
    int prevMarginCount = marginCount;
    int prevTabCount = tabCount;

    marginCount = 0;
    tabCount = 0;
    if(marginStops == null) {
      if(prevTabCount != 0 || prevMarginCount != 0)
        repaint();
      return true;
    }
    if(marginStops.length != prevTabCount) {
      if(prevTabCount != 0 || prevMarginCount != 0)
        repaint();
      return false;
    }
    if(marginStops.length == 0) {
      if(prevTabCount != 0 || prevMarginCount != 0)
        repaint();
      return true;
    }
    // Relative margins become absolute here. For example, tabs {100, 300} with margins {50, 60}
    // become {150, 360}.
    if(coordMode == 0 || coordMode == 1) {
      for(int i = 0; i < marginStops.length; i++)
        marginStops[i] += tabPositions[i];

    }
    for(int i = 0; i < marginStops.length - 1; i++) {
      for(int j = 0; j < (marginStops.length - 1) - i; j++)
        if(marginStops[j] > marginStops[j + 1]) {
          int temp = marginStops[j];
          marginStops[j] = marginStops[j + 1];
          marginStops[j + 1] = temp;
        }

    }

    // After sorting, three checks must hold: margins are at least 11 units apart, each next tab is
    // at least 11 after the current margin, and each next margin is at least 11 after the current
    // tab. In the example, 210, 150 and 260 all pass.
    for(int i = 0; i < marginStops.length - 1; i++)
      if(marginStops[i + 1] - marginStops[i] < minTabGap / 2) {
        if(prevTabCount != 0 || prevMarginCount != 0)
          repaint();
        return false;
      }

    for(int i = 0; i < marginStops.length - 1; i++) {
      if(tabPositions[i + 1] - marginStops[i] >= minTabGap / 2)
        continue;
      if(prevTabCount != 0 || prevMarginCount != 0)
        repaint();
      return false;
    }

    for(int i = 0; i < marginStops.length - 1; i++) {
      if(marginStops[i + 1] - tabPositions[i] >= minTabGap / 2)
        continue;
      if(prevTabCount != 0 || prevMarginCount != 0)
        repaint();
      return false;
    }

    boolean changed = false;
    if(prevMarginCount == marginStops.length) {
      for(int i = 0; i < marginStops.length; i++)
        if(marginPositions[i] != marginStops[i]) {
          changed = true;
          break;
        }

    } else {
      changed = true;
    }
    for(int i = 0; i < marginStops.length; i++)
      marginPositions[i] = marginStops[i];

    marginCount = marginStops.length;
    // tabCount was cleared at entry and is restored only on success, so it stays equal to
    // marginCount.
    tabCount = marginStops.length;
    if(changed)
      repaint();
    return true;
  }

  /**
   * This reverses the absolute conversion done by setMarginStops, so callers get back margins
   * relative to their tabs when coordMode is 0 or 1.
   */
  public int[] getMarginStops() {
    int stops[] = new int[marginCount];
    for(int i = 0; i < marginCount; i++)
      stops[i] = marginPositions[i];
    
    if(coordMode == 0 || coordMode == 1) {
      for(int i = 0; i < marginCount; i++)
        stops[i] -= tabPositions[i];

    }
    return stops;
  }

  /**
   * A limit outside 0 to MAX_COLUMN_COUNT resets the limit to 50 and returns false. Columns
   * already stored are not trimmed.
   */
  public boolean setMaxColumns(int maxCols) {
    if(maxCols > MAX_COLUMN_COUNT || maxCols < 0) {
      maxColumns = 50;
      repaint();
      return false;
    }
    if(maxColumns == maxCols) {
      return true;
    } else {
      maxColumns = maxCols;
      repaint();  
      return true;
    }
  }

  /**
   * repaint only schedules a paint, so the flag stored right after it is the one the paint reads.
   */
  public void setColumnsVisible(boolean visible) {
    if(columnsVisible == visible)
      return;
    else
      repaint();
    columnsVisible = visible;
  }

  public void setColumnHitEnabled(boolean enabled) {
    columnHitEnabled = enabled;
  }

  public void setTabsVisible(boolean visible) {
    if(tabsVisible == visible)
      return;
    else
      repaint();
    tabsVisible = visible;
  }

  public void setTabHitEnabled(boolean enabled) {
    tabHitEnabled = enabled;
  }

  /**
   * This copies the first newCount entries, so the caller's array is left unsorted, and newCount
   * must not exceed its length. Columns are sorted, the first must be non-negative, and duplicates
   * are refused. For example, {120, 40} is stored as {40, 120}. Any rejection leaves zero columns.
   */
  public boolean setColumns(int columns[], int newCount) {
    if(dragging)
      return true;
    int prevCount = columnCount;
    columnCount = 0;
    if(newCount == 0) {
      if(prevCount != 0)
        repaint();
      return true;
    }
    if(newCount > maxColumns) {
      if(prevCount != 0)
        repaint();
      return false;
    }
    int columns2[] = new int[newCount];
    for(int i = 0; i < newCount; i++)
      columns2[i] = columns[i];

    for(int i = 0; i < newCount - 1; i++) {
      for(int j = 0; j < (newCount - 1) - i; j++)
        if(columns2[j] > columns2[j + 1]) {
          int temp = columns2[j];
          columns2[j] = columns2[j + 1];
          columns2[j + 1] = temp;
        }

    }

    if(columns2[0] < 0) {
      if(prevCount != 0)
        repaint();
      return false;
    }
    for(int i = 0; i < newCount - 1; i++) {
      if(columns2[i] != columns2[i + 1])
        continue;
      if(prevCount != 0)
        repaint();
      return false;
    }

    boolean changed = false;
    if(columnCount == newCount) {
      for(int i = 0; i < newCount; i++)
        if(columnUnits[i] != columns2[i]) {
          changed = true;
          break;
        }

    } else {
      changed = true;
    }
    for(int i = 0; i < newCount; i++)
      columnUnits[i] = columns2[i];

    columnCount = newCount;
    if(changed)
      repaint();
    return true;
  }

  public int[] getColumns() {
    int buf[] = new int[columnCount];
    for(int i = 0; i < columnCount; i++)
      buf[i] = columnUnits[i];

    return buf;
  }

  /**
   * The effective offset is the stored value when enabled and zero otherwise; both this method and
   * setDisplayOffset repaint only when the effective value changes.
   */
  public void setOffsetEnabled(boolean enabled) {
    offsetEnabled = enabled;
    int newOffset = offsetEnabled ? displayOffsetValue : 0;
    if(displayOffset == newOffset) {
      return;
    } else {
      displayOffset = newOffset;
      repaint();  
      return;
    }
  }

  public void setDisplayOffset(int offset) {
    displayOffsetValue = offset;
    int newOffset = offsetEnabled ? displayOffsetValue : 0;
    if(displayOffset == newOffset) {
      return;
    } else {
      displayOffset = newOffset;
      repaint();  
      return;
    }
  }

  public int getDisplayOffset() {
    return offsetEnabled ? displayOffsetValue : 0;
  }

  /**
   * A horizontal ruler also passes band and thickness to ScrollArrowPainter.setOffsets, the class
   * the paint code draws markers through, before repainting.
   */
  public void setBand(int band, int thickness, int alignment) {
    if(bandOffset == band && bandThickness == thickness && bandStyle == alignment) {
      return;
    } else {
      bandOffset = band;
      bandThickness = thickness;
      bandStyle = alignment;
      if(orientation == ORIENT_HORIZONTAL)
        ScrollArrowPainter.setOffsets(band, thickness);
      repaint();  
      return;
    }
  }

  /**
   * The new offset moves hitTest's marker rows; a horizontal ruler also passes it to
   * ScrollArrowPainter.setMargin.
   */
  public void setVerticalOffset(int offset) {
    if(offsetY == offset) {
      return;
    } else {
      offsetY = offset;
      if(orientation == ORIENT_HORIZONTAL)
        ScrollArrowPainter.setMargin(offset);
      repaint();  
      return;
    }
  }

  public void setEdgeFlags(int flags) {
    edgeFlags = flags;
  }

  /**
   * There is one slot per hit kind from HIT_TAB_FRAME to HIT_EMPTY_BAND; setTooltip ignores any
   * other type.
   */
  private String tooltips[] = new String[6];
  
  public void setTooltip(String text, int type) {
    switch (type) {
        case 0:
        	tooltips[0] = text;
            break;

        case 1:
        	tooltips[1] = text;
            break;

        case 2:
        	tooltips[2] = text;
            break;

        case 3:
        	tooltips[3] = text;
            break;

        case 4:
        	tooltips[4] = text;
            break;

        case 5:
        	tooltips[5] = text;
            break;  
    }
  }

  /**
   * This runs hitTest for the pointer. Kind 6, returned when nothing is hit, falls through to
   * null, so Swing shows no tooltip there.
   */
  public String getToolTipText(MouseEvent event)  {
    int kind = hitTest(event.getX(),event.getY())[0];
    
    switch (kind) {
        case 0:
            return tooltips[0];

        case 1:
            return tooltips[1];

        case 2:
            return tooltips[2];

        case 3:
            return tooltips[3];

        case 4:
            return tooltips[4];

        case 5:
            return tooltips[5];  
    }
    
    return null;
  }
  
  /**
   * With any value other than LEFT_TO_RIGHT, marker positions are mirrored: align becomes the
   * right end of the text band and direction becomes -1. paintVertical ignores this.
   */
  private ComponentOrientation textOrientation = ComponentOrientation.LEFT_TO_RIGHT;

  /**
   * Sets the language-sensitive orientation to apply to the ruler.
   * @param orientation the orientation to be set    
   * @see ComponentOrientation
   * @exception NullPointerException if orientation is null
   */
  public void setComponentOrientation(ComponentOrientation orientation) {
    // This compares by reference, so repaint is requested only when a different orientation
    // instance is passed.
    if (orientation != textOrientation) {
      System.out.println("ComponentOrientation.LEFT_TO_RIGHT = " + orientation.isLeftToRight() + "............");
      textOrientation = orientation;
      this.repaint();
    }
    
  }

  /**
   * Returns the orientation used to lay out the ruler.
   * The default value is ComponentOrientation.LEFT_TO_RIGHT.
   * @return the orientation of the ruler.
   * @see ComponentOrientation
   */
  public ComponentOrientation getComponentOrientation() {
    return textOrientation;
  }
  
  /**
   * super.paintComponent is not called; the paint methods fill the whole background themselves.
   */
  public void paintComponent(Graphics graphics) {
    BACKGROUND_COLOR = UIManager.getColor("Button.background");
    paintRuler(graphics);
  }
  
  /**
   * The pixel arrays must be refreshed before drawing, and the mouse handlers later read the same
   * arrays. Ticks thin out as zoom drops. For example, centimetres at 45% show only major ticks,
   * labelled every 2 cm, and inches at 15% also show only major ticks, labelled every 2 inches.
   */
  public void paintRuler(Graphics graphics) {
    refreshPixelLayout();
    Dimension size = getSize();
    panelWidth = size.width;
    panelHeight = size.height;
    
    showMinorTicks = true;
    showMediumTicks =  true;
    showMajorTicks = true;
    labelStep = 1;
    if(unitMode == UNIT_CM) {
      if(scalePercent < 80)
        showMinorTicks = false;
      if(scalePercent < 70)
        showMediumTicks = false;
      if(scalePercent < 50)
        labelStep = 2;
      if(scalePercent < 40)
        showMajorTicks = false;
      if(scalePercent < 20)
        labelStep = 4;
      if(scalePercent < 5)
        labelStep = 100;
    } else
    if(unitMode == UNIT_INCH) {
      if(scalePercent < 31)
        showMinorTicks = false;
      if(scalePercent < 25)
        showMediumTicks = false;
      if(scalePercent < 18)
        labelStep = 2;
      if(scalePercent < 10)
        showMajorTicks = false;
      if(scalePercent < 5)
        labelStep = 100;
    }
    if(orientation == ORIENT_HORIZONTAL)
      paintHorizontal(graphics);
    else
      paintVertical(graphics);
  }

  /**
   * The snapshot is taken before any marker moves, so hasChanged on release compares against the
   * state at the press. align is where marker offsets start: the left end of the text band for
   * left-to-right, or the right end with direction -1.
   */
  public void mousePressed(MouseEvent event) {
    if(dragState != STATE_IDLE)
      return;
    saveSnapshot();
    int spot[] = hitTest(event.getX(),event.getY());
    int x = event.getX();
    int y = event.getY();
    int part = spot[0];
    int index = spot[1];
    int offset = originPx - displayOffset;
    int align = 0;
    int direction = 1;
    if(textOrientation == ComponentOrientation.LEFT_TO_RIGHT) {
      align = offset + leftMarginPx;
      direction = 1;
    } else {
      align = offset + totalPx - rightMarginPx;
      direction = -1;
    }
    switch(part) {

      // A frame drag moves the whole pair. Each pair is recorded as its left end plus a signed
      // width; for example, tab 100 and margin 60 give position 60 and width -40.
      case HIT_TAB_FRAME:
        dragging = true;
        dragState = STATE_TAB_FRAME_DRAG;
        dragIndex = index;
        for(int i = 0; i < tabCount; i++) {
          dragPositions[i] = tabPixels[i] >= marginPixels[i] ? marginPixels[i] : tabPixels[i];
          dragWidths[i] = marginPixels[i] - tabPixels[i];
          dragScratch[i] = tabPixels[i];
          dragScratch[5 + i] = marginPixels[i];
        }

        dragOffset = x  - (align + direction * dragPositions[index]);
        fireEvent(EVENT_DRAG_BEGIN);
        showCursorAt(align + direction * dragScratch[index]);
        break;

      // Only the tab moves here. The dragged pair gets width 0 so it is clamped as a single point,
      // and dragSavedPos keeps its margin in place.
      case HIT_TAB_MARKER:
        dragging = true;
        dragState = STATE_TAB_MARKER_DRAG;
        dragIndex = index;
        dragSavedPos = marginPixels[dragIndex];
        for(int i = 0; i < tabCount; i++) {
          dragPositions[i] = tabPixels[i] >= marginPixels[i] ? marginPixels[i] : tabPixels[i];
          dragWidths[i] = marginPixels[i] - tabPixels[i];
          dragScratch[i] = tabPixels[i];
          dragScratch[5 + i] = marginPixels[i];
        }

        dragPositions[index] = tabPixels[index];
        dragWidths[index] = 0;
        dragOffset = x - (align + direction * dragPositions[index]);
        fireEvent(EVENT_DRAG_BEGIN);
        showCursorAt(align + direction * dragScratch[index]);
        break;

      // The indent marker is drawn at the band end minus the indent, so the grip offset is
      // measured from that point.
      case HIT_RIGHT_INDENT:
        dragging = true;
        dragState = STATE_RIGHT_INDENT_DRAG;
        dragOffset = x - (align +  direction * (totalPx - leftMarginPx - rightMarginPx - indentPixels[0]));
        fireEvent(EVENT_DRAG_BEGIN);
        showCursorAt(event.getX() - dragOffset);
        break;

      case HIT_MARGIN_MARKER:
      	dragging = true;
        dragState = STATE_MARGIN_MARKER_DRAG;
        dragIndex = index;
        dragSavedPos = tabPixels[dragIndex];
        for(int i = 0; i < tabCount; i++) {
          dragPositions[i] = tabPixels[i] >= marginPixels[i] ? marginPixels[i] : tabPixels[i];
          dragWidths[i] = marginPixels[i] - tabPixels[i];
          dragScratch[i] = tabPixels[i];
          dragScratch[5 + i] = marginPixels[i];
        }

        dragPositions[index] = marginPixels[index];
        dragWidths[index] = 0;
        dragOffset = x - (align + direction * dragPositions[index]);
        fireEvent(EVENT_DRAG_BEGIN);
        showCursorAt(align + direction * dragScratch[index + 5]);
        break;

      // hitTest has just set dragOffset to the pointer's distance past this column. The column is
      // removed from both arrays at once, and release reinserts it at the drop point, or leaves it
      // removed if dropped off the band.
      case HIT_COLUMN_MARKER: {
        // pick up an existing column marker: remove it and start moving it
    	  dragging = true;
        Graphics g = getGraphics();
        if(g != null) {
          g.setPaintMode();
          g.setColor(BORDER_COLOR);
          ScrollArrowPainter.drawGrip(g, x - dragOffset);
          g.dispose();
        }
        lastIndicatorPx = x - dragOffset;
        for(; index < columnCount - 1; index++) {
          columnUnits[index] = columnUnits[index + 1];
          columnPixels[index] = columnPixels[index + 1];
        }
        columnCount--;
        dragState = STATE_COLUMN_DRAG;
        fireEvent(EVENT_DRAG_BEGIN);
        showCursorAt(lastIndicatorPx);
        break;
      }

      // At the column limit, dragging is set but the state stays idle, so the following drags and
      // release do nothing but clear the flag.
      case HIT_EMPTY_BAND:
    	  dragging = true;
        if(columnCount >= maxColumns)
          break;
        dragOffset = 0;
        Graphics g = getGraphics();
        if(g != null) {
          g.setPaintMode();
          g.setColor(BLACK_COLOR);
          ScrollArrowPainter.drawGrip(g, x);
          g.dispose();
        }
        lastIndicatorPx = x;
        dragState = STATE_COLUMN_DRAG;
        fireEvent(EVENT_DRAG_BEGIN);
        showCursorAt(lastIndicatorPx);
        break;

      default:
        break;
    }
  }

  public void mouseClicked(MouseEvent mouseevent) {
  }

  public void mouseEntered(MouseEvent mouseevent) {
  }

  public void mouseExited(MouseEvent mouseevent) {
  }

  public void mouseMoved(MouseEvent mouseevent) {
  }

  /**
   * The origin and direction are recomputed on every event, because a repaint in between may have
   * changed the pixel layout.
   */
  public void mouseDragged(MouseEvent event){
    int offset = originPx - displayOffset;
    int align = 0;
    int direction = 1;
    
    if(textOrientation == ComponentOrientation.LEFT_TO_RIGHT) {
      align = offset + leftMarginPx;
      direction = 1;
    } else {
      align = offset + totalPx - rightMarginPx;
      direction = -1;
    }
    int x = event.getX();
    // The pointer gives the dragged pair's new left end. leftBound is the sum of each earlier
    // pair's width plus (minTabGapPx / 2 + 1). For example, at 100% zoom the step is 12, so two
    // earlier pairs of widths 40 and 0 give a bound of 64. rightBound does the same for later
    // pairs and adds the indent plus a full gap.
    if(dragState == STATE_TAB_FRAME_DRAG || dragState == STATE_TAB_MARKER_DRAG || dragState == STATE_MARGIN_MARKER_DRAG) {
      dragPositions[dragIndex] = (x - align - dragOffset) * direction;
      int leftBound = 0;
      int rightBound = 0;
      int fixedIndent = 0;
      
      if(indentCount == 1)
        fixedIndent = indentPixels[0] + minTabGapPx;
      
      if(dragIndex == 0)
        leftBound = 0;
      else {
        leftBound = 0;
        for(int i = 0; i < dragIndex; i++)
          leftBound += Math.abs(dragWidths[i]) + (minTabGapPx / 2 + 1);

      }
      if(dragIndex == tabCount - 1) {
        rightBound = fixedIndent;
      } else {
        for(int i = dragIndex + 1; i < tabCount; i++)
          rightBound += Math.abs(dragWidths[i]) + (minTabGapPx / 2 + 1);
        
        rightBound += fixedIndent;
      }
      if(dragPositions[dragIndex] < leftBound)
        dragPositions[dragIndex] = leftBound;
      else
      if(dragPositions[dragIndex] + Math.abs(dragWidths[dragIndex]) > (totalPx - leftMarginPx - rightMarginPx) - rightBound)
        dragPositions[dragIndex] = ((totalPx - leftMarginPx) - rightMarginPx - rightBound) - Math.abs(dragWidths[dragIndex]);
      
      // After clamping the dragged pair, earlier pairs are pushed left and later pairs pushed
      // right, so the half-gap spacing holds between every neighbour.
      for(int i = dragIndex - 1; i >= 0; i--)
        if(dragPositions[i] + Math.abs(dragWidths[i]) + (minTabGapPx / 2 + 1) > dragPositions[i + 1])
          dragPositions[i] = (dragPositions[i + 1] - Math.abs(dragWidths[i])) - (minTabGapPx / 2 + 1);

      for(int i = dragIndex + 1; i <= tabCount - 1; i++)
        if(dragPositions[i] < (dragPositions[i - 1] + Math.abs(dragWidths[i - 1])) + (minTabGapPx / 2 + 1))
          dragPositions[i] = (dragPositions[i - 1] + Math.abs(dragWidths[i - 1])) + (minTabGapPx / 2 + 1);

      // Tab and margin pixels are rebuilt from each position and the sign of its width. For a
      // single-end drag, the other end is restored from dragSavedPos.
      for(int i = 0; i < tabCount; i++) {
        if(dragWidths[i] > 0) {
          dragScratch[i] = dragPositions[i];
          dragScratch[5 + i] = dragPositions[i] + dragWidths[i];
        } else {
          dragScratch[i] = dragPositions[i] - dragWidths[i];
          dragScratch[5 + i] = dragPositions[i];
        }
        if(dragState == STATE_TAB_MARKER_DRAG && i == dragIndex)
          dragScratch[5 + i] = dragSavedPos;
        if(dragState == STATE_MARGIN_MARKER_DRAG && i == dragIndex)
          dragScratch[i] = dragSavedPos;
      }

      // Units are written back during the drag with truncation. For example, 300 pixels at 150%
      // zoom become 200 units, so setters and getters see the live values.
      for(int i = 0; i < tabCount; i++) {
        tabPixels[i] = dragScratch[i];
        marginPixels[i] = dragScratch[5 + i];
        tabPositions[i] = tabPixels[i] * 100 / scalePercent;
        marginPositions[i] = marginPixels[i] * 100 / scalePercent;
      }

      // The tracking line follows the end being dragged: the margin slot (k + 5) for margin drags,
      // and the tab slot otherwise.
      int k = dragIndex;
      if(dragState == STATE_MARGIN_MARKER_DRAG)
        k += 5;
      moveCursorTo(align + direction * dragScratch[k]);
      repaint();
      return;
    }
    
    // The x is clamped between the far end of the last pair plus a gap and the band end, then
    // converted to units and back to snap it to whole units. The indent is the distance from the
    // band end. For example, with align 50 and a band width of 600 at 100%, a pointer at 600 gives
    // an indent of 50.
    if(dragState == STATE_RIGHT_INDENT_DRAG) {
      int x2 = x - dragOffset;
      int refPx = 0;
      if(tabCount != 0)
        refPx = tabPixels[tabCount - 1] >= marginPixels[tabCount - 1] ? tabPixels[tabCount - 1] : marginPixels[tabCount - 1];
      int minPx = align + direction * (0 + refPx + minTabGapPx);
      int maxPx = align + direction * (totalPx - leftMarginPx - rightMarginPx);
      if(x2 * direction < minPx * direction)
        x2 = minPx;
      else
      if(x2 * direction >= maxPx * direction)
        x2 = maxPx;

      int px2 = x2;
      px2 = px2 * 100 / scalePercent;
      px2 = px2 * scalePercent / 100;
      x2 = px2;
      px2 = (maxPx - px2) * 100 / scalePercent;
      indentPositions[0] = px2 * direction;
      indentPixels[0] = indentPositions[0] * scalePercent / 100;
      moveCursorTo(x2);
      repaint();
      return;
    }
    
    // The drag returns to STATE_COLUMN_DRAG once the pointer is within 20 pixels of the band ends
    // horizontally and between bandOffset - 10 and bandOffset + 30 vertically. The grip is then
    // redrawn in XOR mode.
    if(dragState == STATE_COLUMN_OFF_BAND) {
      int startX = x - dragOffset;
      int endX = align + direction * (totalPx - leftMarginPx - rightMarginPx);
      
      if(startX * direction >= (align - 20) * direction 
          && startX * direction < (endX + 20) * direction 
          && event.getY() >= bandOffset - 10 
          && event.getY() <= bandOffset + 30) {
        dragState = STATE_COLUMN_DRAG;
        Graphics g = getGraphics();
        if(g != null) {
          g.setXORMode(WHITE_COLOR);
          ScrollArrowPainter.drawGrip(g, x);
          lastIndicatorPx = x;
          g.dispose();
        }
        showCursorAt(x);
        return;
      } else {
        return;
      }

    }
    // Leaving the catch area erases the XOR grip by drawing it again at lastIndicatorPx and
    // switches to the off-band state. Inside the area, the x is clamped to the band, and the old
    // grip is erased before the new one is drawn.
    if(dragState == STATE_COLUMN_DRAG) {
      int startX = x - dragOffset;
      int endX = align + direction * (totalPx -leftMarginPx - rightMarginPx);
      if(startX * direction < (align - 20) * direction 
          || startX * direction >= (endX + 20) * direction 
          || event.getY() < bandOffset - 10 
          || event.getY() > bandOffset + 30) {

        Graphics g = getGraphics();
        if(g != null) {
          g.setXORMode(WHITE_COLOR);
          ScrollArrowPainter.drawGrip(g, lastIndicatorPx);
          dragState = STATE_COLUMN_OFF_BAND;
          g.dispose();
        }
        hideCursor();
        return;
      }
      if(startX * direction < align * direction)
        startX = align;
      else
      if(startX * direction >= endX * direction)
        startX = endX - 1;
      
      Graphics g = getGraphics();
      if(g != null) {
        g.setXORMode(WHITE_COLOR);
        ScrollArrowPainter.drawGrip(g, lastIndicatorPx);
        ScrollArrowPainter.drawGrip(g, startX);
        lastIndicatorPx = startX;
        g.dispose();
      }
      moveCursorTo(lastIndicatorPx);
      return;
      
    }
  }

  /**
   * EVENT_DRAG_END reaches listeners before any commit event for the same gesture.
   */
  public void mouseReleased(MouseEvent event) {
    int offset = originPx - displayOffset;
    int align = 0;
    int direction = 1;
    if(textOrientation == ComponentOrientation.LEFT_TO_RIGHT) {
      align = offset + leftMarginPx;
      direction = 1;
    } else {
      align = offset + totalPx - rightMarginPx;
      direction = -1;
    }
    if(dragState != STATE_IDLE)
      fireEvent(EVENT_DRAG_END);
    
    // Each drag kind fires its own event, and only when hasChanged finds a difference from the
    // press snapshot, so a press and release without movement stays silent.
    if(dragState == STATE_TAB_FRAME_DRAG || dragState == STATE_TAB_MARKER_DRAG || dragState == STATE_MARGIN_MARKER_DRAG) {
      if(dragState == STATE_TAB_FRAME_DRAG) {
        dragState = STATE_IDLE;
        hideCursor();
        fireEventIfChanged(EVENT_TAB_FRAME_MOVED);
      } else
      if(dragState == STATE_TAB_MARKER_DRAG) {
        dragState = STATE_IDLE;
        hideCursor();
        fireEventIfChanged(EVENT_TAB_MARKER_MOVED);
      } else
      if(dragState == STATE_MARGIN_MARKER_DRAG) {
        dragState = STATE_IDLE;
        hideCursor();
        fireEventIfChanged(EVENT_MARGIN_MARKER_MOVED);
      }
      dragging = false;
      return;
    }
    
    if(dragState == STATE_RIGHT_INDENT_DRAG) {
      dragState = STATE_IDLE;
      hideCursor();
      fireEventIfChanged(EVENT_RIGHT_INDENT_MOVED);
      dragging = false;
      return;
    }
    
    if(dragState == STATE_COLUMN_DRAG) {
      dragState = STATE_IDLE;
      hideCursor();
      // If the drop point maps to the unit position of an existing column, nothing is inserted;
      // the band is repainted and the setting-changed event fires.
      if(columnCount <= maxColumns) {
        for(int j = 0; j < columnCount; j++)
          if(lastIndicatorPx * 100 / scalePercent - displayOffset == columnUnits[j] + leftInset + leftMargin) {
            Graphics g = getGraphics();
            if(g != null) {
              paintHorizontal(g);
              g.dispose();
            }
            fireEvent(EVENT_SETTING_CHANGED);
            dragging = false;
            return;
          }

      }
      // The grip x is converted to a distance from align in units, truncated. For example, 150
      // pixels at 150% zoom becomes 100 units, and the pixel mirror is recomputed from those
      // units.
      if(columnCount == 0) {
        columnCount++;
        columnUnits[columnCount - 1] = direction * (lastIndicatorPx - align) * 100 / scalePercent;
        columnPixels[columnCount - 1] = columnUnits[columnCount - 1] * scalePercent / 100;
        Graphics g = getGraphics();
        if(g != null) {
          paintHorizontal(g);
          g.dispose();
        }
        fireEvent(EVENT_SETTING_CHANGED);
        dragging = false;
        return;
      }
      // A drop beyond the last column but inside the band is appended. Otherwise the column is
      // inserted before the first larger one; for example, pixels {100, 300} with a drop at 200
      // shift 300 right and insert at index 1. If no branch matches, no event fires.
      if(columnCount < maxColumns) {
        int px = direction * (lastIndicatorPx - align);
        if(columnPixels[columnCount - 1] < px && px < (totalPx - leftMarginPx - rightMarginPx)) {
          columnCount++;
          columnUnits[columnCount - 1] = px * 100 / scalePercent;
          columnPixels[columnCount - 1] = columnUnits[columnCount - 1] * scalePercent / 100;
          Graphics g = getGraphics();
          if(g != null) {
            paintHorizontal(g);
            g.dispose();
          }
          fireEvent(EVENT_SETTING_CHANGED);
          dragging = false;
          return;
        }
        for(int i = 0; i < columnCount; i++)
          if(px < columnPixels[i]) {
            for(int k = columnCount; k > i; k--) {
              columnUnits[k] = columnUnits[k - 1];
              columnPixels[k] = columnPixels[k - 1];
            }

            columnCount++;
            columnUnits[i] = px * 100 / scalePercent;
            columnPixels[i] = columnUnits[i] * scalePercent / 100;
            Graphics g = getGraphics();
            if(g != null) {
              paintHorizontal(g);
              g.dispose();
            }
            fireEvent(EVENT_SETTING_CHANGED);
            dragging = false;
            return;
          }

      }
    } else
    if(dragState == STATE_COLUMN_OFF_BAND) {
      dragState = STATE_IDLE;
      Graphics g = getGraphics();
      if(g != null) {
        g.setPaintMode();
        paintHorizontal(g);
        g.dispose();
      }
      fireEvent(EVENT_SETTING_CHANGED);
    }
    dragging = false;
    return;
  }

  /**
   * Each code maps to one listener callback: setting change to onRemove, frame move to onChange,
   * indent to onSelect, margin to onOpen, tab marker to onClose, drag begin to onFocus and drag
   * end to onBlur. Listeners are called in registration order with a new ControlEvent whose source
   * is this ruler.
   */
  private void fireEvent(int eventType) {
    ControlEvent ce = new ControlEvent(this);
    
    if (eventType == EVENT_SETTING_CHANGED) {
      for (int i = 0; i < listeners.size(); i++) {
        ((ControlEventListener)listeners.elementAt(i)).onRemove(ce);
      }
    } else if (eventType == EVENT_TAB_FRAME_MOVED) {
      for (int i = 0; i < listeners.size(); i++) {
        ((ControlEventListener)listeners.elementAt(i)).onChange(ce);
      }
    } else if (eventType == EVENT_RIGHT_INDENT_MOVED) {
      for (int i = 0; i < listeners.size(); i++) {
        ((ControlEventListener)listeners.elementAt(i)).onSelect(ce);
      }
    } else if (eventType == EVENT_MARGIN_MARKER_MOVED) {
      for (int i = 0; i < listeners.size(); i++) {
        ((ControlEventListener)listeners.elementAt(i)).onOpen(ce);
      }
    } else if (eventType == EVENT_TAB_MARKER_MOVED) {
      for (int i = 0; i < listeners.size(); i++) {
        ((ControlEventListener)listeners.elementAt(i)).onClose(ce);
      }
    } else if (eventType == EVENT_DRAG_BEGIN) {
      for (int i = 0; i < listeners.size(); i++) {
        ((ControlEventListener)listeners.elementAt(i)).onFocus(ce);
      }
    } else if (eventType == EVENT_DRAG_END) {
      for (int i = 0; i < listeners.size(); i++) {
        ((ControlEventListener)listeners.elementAt(i)).onBlur(ce);
      }
    }
  }
  
  private void fireEventIfChanged(int eventType) {
    
    if (eventType == EVENT_TAB_FRAME_MOVED) {
      if (hasChanged(EVENT_TAB_FRAME_MOVED)) {
        fireEvent(EVENT_TAB_FRAME_MOVED);
      }
    } else if (eventType == EVENT_MARGIN_MARKER_MOVED) {
      if (hasChanged(EVENT_MARGIN_MARKER_MOVED)) {
        fireEvent(EVENT_MARGIN_MARKER_MOVED);
      }
    } else if (eventType == EVENT_TAB_MARKER_MOVED) {
      if (hasChanged(EVENT_TAB_MARKER_MOVED)) {
        fireEvent(EVENT_TAB_MARKER_MOVED);
      }
    } else if (eventType == EVENT_RIGHT_INDENT_MOVED) {
      if (hasChanged(EVENT_RIGHT_INDENT_MOVED)) {
        fireEvent(EVENT_RIGHT_INDENT_MOVED);
      }
    }
  }
  
  /**
   * For pair events, any tab move counts as a change. Margins are then compared as
   * margin-minus-tab in coordMode 0 or 1, matching how getMarginStops reports them, and as
   * absolute values otherwise.
   */
  private boolean hasChanged(int eventType) {
    if (eventType == EVENT_TAB_FRAME_MOVED || eventType == EVENT_MARGIN_MARKER_MOVED || eventType == EVENT_TAB_MARKER_MOVED) {
      for (int i = 0; i < tabCount; i++) {
        if (savedTabPositions[i] != tabPositions[i]) {
          return true;
        }
      }
      if (coordMode == 0 || coordMode == 1) {
        for (int i = 0; i < tabCount; i++) {
          if (savedMarginPositions[i] - savedTabPositions[i] != marginPositions[i] - tabPositions[i]) {
            return true;
          }
        }
      } else {
        for (int i = 0; i < tabCount; i++) {
          if (savedMarginPositions[i] != marginPositions[i]) {
            return true;
          }
        }
      }
    } else if (eventType == EVENT_RIGHT_INDENT_MOVED) {
      for (int i = 0; i < indentCount; i++) {
        if (savedIndentPositions[i] != indentPositions[i]) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Only entries below the current counts are copied, and hasChanged compares the same ranges.
   */
  private void saveSnapshot() {
    for (int i = 0; i < tabCount; i++) {
      savedTabPositions[i] = tabPositions[i];
      savedMarginPositions[i] = marginPositions[i];
    }
    for (int i = 0; i < indentCount; i++) {
      savedIndentPositions[i] = indentPositions[i];
    }
  }

  /**
   * setHostComponent accepts any Component, but updateCursorBounds and drawCursorLine cast it to
   * RulerHost.
   */
  private Component hostComponent = null;
  private boolean trackingEnabled = false;
  private int cursorX = 0;
  private int cursorOffset = 0;
  private Rectangle cursorBounds = null;
  /**
   * This one-pixel dashed stroke uses dash and gap lengths of 2, 2, 2, 2, 2 and 4.
   */
  BasicStroke dashStroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1.0f,
  new float[] {2.0f, 2.0f, 2.0f, 2.0f, 2.0f, 4.0f}, 0.0f);
  
  /**
   * The line is drawn in XOR mode with gray, so drawing the same line a second time erases it;
   * show, hide and move rely on this pairing. A line whose x is at or beyond the host width is
   * skipped.
   */
  private void drawCursorLine(int x1, int y1, int x2, int y2) {
    if (hostComponent == null) {
      return;
    }
     
    if (x1 >= cursorBounds.width){
      return;
    }
    
    Graphics g = ((RulerHost)hostComponent).getGraphics();
    if (g != null) {
      Graphics2D g2 = (Graphics2D)g;
      Color back = g2.getColor();
      g2.setXORMode(Color.gray);
      
      g2.setStroke(dashStroke);
      g2.drawLine(x1, y1, x2, y2);
      g2.setColor(back);

      g2.dispose();
    }
  }

  /**
   * This refreshes the host bounds first, then draws a line from the top to the host height. Ruler
   * x becomes host x by subtracting the bounds difference; for example, a ruler at x 20 and a host
   * at x 50 put ruler x 100 at host x 70.
   */
  private void showCursorAt(int x) {
    if (!trackingEnabled) {
      return;
    }

    updateCursorBounds();
    drawCursorLine(x - cursorOffset, cursorBounds.y, x - cursorOffset, cursorBounds.height);
    cursorX = x;
  }
  
  /**
   * Redrawing at the remembered x erases the line, so this must follow a showCursorAt in the same
   * drag.
   */
  private void hideCursor() {
    if (!trackingEnabled) {
      return;
    }
    
    drawCursorLine(cursorX - cursorOffset, cursorBounds.y, cursorX - cursorOffset, cursorBounds.height);
    cursorX = 0;
  }
  
  /**
   * The new line is drawn and the old one redrawn to erase it; an unchanged x returns early so the
   * line is not erased by drawing it twice.
   */
  private void moveCursorTo(int x) {
    if (!trackingEnabled) {
      return;
    }
    
    if (x == cursorX) {
      return;
    }
    
    drawCursorLine(x - cursorOffset, cursorBounds.y, x - cursorOffset, cursorBounds.height);
    drawCursorLine(cursorX - cursorOffset, cursorBounds.y, cursorX - cursorOffset, cursorBounds.height);
    cursorX = x;
  }

  private void updateCursorBounds() {
    if (hostComponent == null) {
      return;
    }
    
    // cursorBounds is taken from the host's bounds with y forced to 0, so lines span from the
    // host's top to its height.
    cursorBounds = ((RulerHost)hostComponent).getBounds();
    cursorOffset = cursorBounds.x - this.getBounds().x;
    cursorBounds.y = 0;
  }
  
  private int unitsFromPixels(int px) {
    return (int)(((double)(px * 100) / (double)scalePercent) + 0.5D);
  }
  
  private double unitsFromPixelsExact(double px) {
    return (px * 100D) / (double)scalePercent;  
  }
  
  /**
   * This rounds to the nearest pixel. For example, 22 units at 150% become 33 pixels, and 15 units
   * at 50% become 8, since 7.5 + 0.5 truncates to 8.
   */
  private int pixelsFromUnits(int units) {
    return (int)(((double)units * (double)scalePercent / 100D) + 0.5D);
  }
  
  private double pixelsFromUnitsExact(double units) {
    return ((double)units * (double)scalePercent) / 100D;      
  }
  
  /**
   * Every unit value is scaled by the current zoom; scrollPx comes from indentOffset. For example,
   * centimetres at 96 dpi and 50% zoom give a zoomedUnitSize of about 18.9.
   */
  private void refreshPixelLayout() {
    originPx = pixelsFromUnits(leftInset);
    totalPx = pixelsFromUnits(totalWidth);
    scrollPx = pixelsFromUnits(indentOffset);
    leftMarginPx = pixelsFromUnits(leftMargin);
    rightMarginPx = pixelsFromUnits(rightMargin);
    minTabGapPx = pixelsFromUnits(minTabGap);
    zoomedUnitSize = pixelsFromUnitsExact(unitFactor);
    for(int i = 0; i < tabCount; i++) {
      tabPixels[i] = pixelsFromUnits(tabPositions[i]);
    }
    for(int i = 0; i < indentCount; i++) {
      indentPixels[i] = pixelsFromUnits(indentPositions[i]);
    }
    for(int i = 0; i < marginCount; i++) {
      marginPixels[i] = pixelsFromUnits(marginPositions[i]);
    }
    for(int i = 0; i < columnCount; i++) {
      columnPixels[i] = pixelsFromUnits(columnUnits[i]);
    }
  }

  /**
   * Layers are drawn in this order: grey surround, bordered band, white text area between the
   * margins, ticks, edge lines, then column grips and tab markers on top.
   */
  private void paintHorizontal(Graphics graphics) {
    graphics.setPaintMode();
    graphics.setColor(BACKGROUND_COLOR);
    graphics.fillRect(0, bandOffset + 0, panelWidth, bandThickness);
    graphics.setColor(BORDER_COLOR);
    graphics.drawRect(0, bandOffset + 0, panelWidth - 1, bandThickness - 1);
    
    graphics.setColor(BACKGROUND_COLOR);
    graphics.fillRect(0, 0, panelWidth, bandOffset);
    graphics.fillRect(0, bandOffset + bandThickness, panelWidth, panelHeight - bandThickness - bandOffset); 
    
    int offset = originPx - displayOffset;
    int bottom = bandOffset + bandThickness;
    int align = 0;
    int direction = 1;
    
    graphics.setColor(WHITE_COLOR);
    if (textOrientation == ComponentOrientation.LEFT_TO_RIGHT) {
      graphics.fillRect(offset + leftMarginPx, bandOffset + 0 + 1, totalPx - leftMarginPx - rightMarginPx, bandThickness - 2);
      graphics.setColor(BORDER_COLOR);
      graphics.drawRect(offset + leftMarginPx, bandOffset + 0, totalPx - leftMarginPx - rightMarginPx, bandThickness - 1);
      align = offset + leftMarginPx;
      direction = 1;
    } else {
      graphics.fillRect(offset + leftMarginPx, bandOffset + 0 + 1, totalPx - leftMarginPx - rightMarginPx, bandThickness - 2);
      graphics.setColor(BORDER_COLOR);
      graphics.drawRect(offset + leftMarginPx, bandOffset + 0, totalPx - leftMarginPx - rightMarginPx, bandThickness - 1);
      align = offset + totalPx - rightMarginPx;
      direction = -1;
    }
    
    graphics.setFont(LABEL_FONT);
    graphics.setColor(BLACK_COLOR);
    
    // The tick range is counted in tenths of a unit. For example, with scrollPx 0, totalPx 756 and
    // 37.8 pixels per cm, startX truncates -0.26 to 0 and endX is 201, so ticks cover 0 to 20 cm.
    int startX = (int)((-scrollPx + (scrollPx < 0 ? 4 : -1)) / zoomedUnitSize * 10D); 
    int endX = (int)(((totalPx - scrollPx) + (scrollPx < totalPx ? 0 : -5)) / zoomedUnitSize * 10D + 1.0D);
    // Ticks are placed from the origin plus scroll, not from the margins. Right-to-left counts
    // down from the right end so the same tenths land mirrored.
    if(textOrientation == ComponentOrientation.LEFT_TO_RIGHT) {
      int unit = startX;
      while (unit < endX) {
        int px = scrollPx + offset + (int)(((double)unit * zoomedUnitSize) / 10D);
        drawTick(graphics, unit, px, bottom);
        unit++;
      }
    } else {
      int unit = endX - 1;
      while (unit >= startX) {
        int px = (totalPx - scrollPx) + offset - (int)(((double)unit * zoomedUnitSize) / 10D);
        drawTick(graphics, unit, px, bottom);
        unit--;
      }
    }
    
    graphics.setColor(BORDER_COLOR);
    graphics.drawLine(0, bandOffset + 1, 0, bottom - 2);
    graphics.drawLine(panelWidth - 1, bandOffset + 1, panelWidth - 1, bottom - 2);
    
    // The left and top edges use a darker grey and the right and bottom edges use white.
    if(edgeFlags != 0) {
      if((edgeFlags & EDGE_LEFT) != 0) {
        graphics.setColor(new Color(154, 154, 154));
        graphics.drawLine(0, 0, 0, panelHeight - 1);
      }
      if((edgeFlags & EDGE_RIGHT) != 0) {
        graphics.setColor(WHITE_COLOR);
        graphics.drawLine(panelWidth - 1, 0, panelWidth - 1, panelHeight - 1);
      }
      if((edgeFlags & EDGE_TOP) != 0) {
        graphics.setColor(new Color(154, 154, 154));
        graphics.drawLine(0, 0, panelWidth - 1, 0);
      }
      if((edgeFlags & EDGE_BOTTOM) != 0) {
        graphics.setColor(WHITE_COLOR);
        graphics.drawLine(0, panelHeight - 1, panelWidth - 1, panelHeight - 1);
      }
    }
    if(columnsVisible) {
      graphics.setColor(BLACK_COLOR);
      for(int i = 0; i < columnCount; i++) {
        graphics.setColor(BLACK_COLOR);
        ScrollArrowPainter.drawGrip(graphics, align + direction * columnPixels[i]);
      }
    }
    
    // Each pair draws a down arrow and frame at its tab and an up arrow at its margin. The indent
    // arrow sits at the band end minus the indent, matching what hitTest searches for.
    if(tabsVisible) {
      graphics.setColor(BLACK_COLOR);
      for(int i = 0; i < tabCount; i++) {
        ScrollArrowPainter.drawDownArrow(graphics, align + direction * tabPixels[i]);
        ScrollArrowPainter.drawFrame(graphics, align + direction * tabPixels[i]);
        ScrollArrowPainter.drawUpArrow(graphics, align + direction * marginPixels[i]);
      }
      
      for(int i = 0; i < indentCount; i++)
        ScrollArrowPainter.drawDownArrow(graphics, align + direction * (totalPx - leftMarginPx - rightMarginPx - indentPixels[i]));
      
    }
  }

  /**
   * unit is in tenths of a unit. Whole units get 7-pixel ticks and halves get 4 pixels; the minor
   * test is true for every unit, so all other tenths get 1 pixel. Labels show |unit| / 10, so
   * positions before the origin are labelled without a sign.
   */
  private void drawTick(Graphics graphics, int unit, int px, int y) {
    if(showMajorTicks && unit % 10 == 0)
      graphics.drawLine(px, y - 2, px, y - 9);
    else
    if(showMediumTicks && unit % 5 == 0)
      graphics.drawLine(px, y - 2, px, y - 6);
    else
    if(showMinorTicks && unit % 1 == 0)
      graphics.drawLine(px, y - 2, px, y - 3);
    
    if(unit % (10 * labelStep) == 0)
      graphics.drawString(String.valueOf(Math.abs(unit) / 10), px + 2, y - 4);
  }

  /**
   * This mirrors paintHorizontal with the axes swapped. It draws only the scale and edges, without
   * markers, and always counts top to bottom.
   */
  private void paintVertical(Graphics graphics) {
    
    graphics.setColor(BACKGROUND_COLOR);
    graphics.fillRect(bandOffset + 0, 0, bandThickness, panelHeight);
    graphics.setColor(BORDER_COLOR);
    graphics.drawRect(bandOffset + 0, 0, bandThickness - 1, panelHeight - 1);
    
    graphics.setColor(BACKGROUND_COLOR);
    graphics.fillRect(0, 0, bandOffset, panelHeight);
    graphics.fillRect(bandOffset + bandThickness, 0, panelWidth - bandThickness - bandOffset, panelHeight);
    
    int offset = originPx - displayOffset;
    int bottom = bandOffset + bandThickness;

    graphics.setColor(WHITE_COLOR);
    graphics.fillRect(bandOffset + 0 + 1, offset + leftMarginPx, bandThickness - 2, totalPx - leftMarginPx - rightMarginPx);
    graphics.setColor(BORDER_COLOR);
    graphics.drawRect(bandOffset + 0, offset + leftMarginPx, bandThickness - 1, totalPx - leftMarginPx - rightMarginPx);
    
    graphics.setFont(LABEL_FONT);
    graphics.setColor(BLACK_COLOR);
    
    // draw ruler ticks
    int startY = (int)((-scrollPx + (scrollPx < 0 ? 4 : -1)) / zoomedUnitSize * 10);
    int endY = (int)(((totalPx - scrollPx) + (scrollPx < totalPx ? 0 : -5)) / zoomedUnitSize * 10D + 1.0D);
    for(int unit = startY; unit < endY; unit++) {
      int py = scrollPx + offset + (int)(((double)unit * zoomedUnitSize) / 10D);
      if(showMajorTicks && unit % 10 == 0)
        graphics.drawLine(bottom - 2, py, bottom - 9, py);
      else
      if(showMediumTicks && unit % 5 == 0)
        graphics.drawLine(bottom - 2, py, bottom - 6, py);
      else
      if(showMinorTicks && unit % 1 == 0)
        graphics.drawLine(bottom - 2, py, bottom - 3, py);
      if(unit % (10 * labelStep) == 0)
        graphics.drawString(String.valueOf(Math.abs(unit) / 10), bottom - 14, py + 9);
    }

    graphics.setColor(BORDER_COLOR);
    graphics.drawLine(bandOffset + 1, 0, bottom - 2, 0);
    graphics.drawLine(bandOffset + 1, panelHeight - 1, bottom - 2, panelHeight - 1);

    
    if(edgeFlags != 0) {
      if((edgeFlags & EDGE_LEFT) != 0) {
        graphics.setColor(new Color(154, 154, 154));
        graphics.drawLine(0, 0, 0, panelHeight - 1);
      }
      if((edgeFlags & EDGE_RIGHT) != 0) {
        graphics.setColor(WHITE_COLOR);
        graphics.drawLine(panelWidth - 1, 0, panelWidth - 1, panelHeight - 1);
      }
      if((edgeFlags & EDGE_TOP) != 0) {
        graphics.setColor(new Color(154, 154, 154));
        graphics.drawLine(0, 0, panelWidth - 1, 0);
      }
      if((edgeFlags & EDGE_BOTTOM) != 0) {
        graphics.setColor(WHITE_COLOR);
        graphics.drawLine(0, panelHeight - 1, panelWidth - 1, panelHeight - 1);
      }
    }
  }

  /**
   * This returns {kind, index, offset from the marker}. Rows are measured from bandOffset +
   * offsetY, and each marker has a ±4 pixel tolerance. Rows are tested in order frame, tab marker
   * and indent, margin, then columns, so the earlier rows win where they overlap. Within a row,
   * higher indexes are checked first.
   */
  private int[] hitTest(int x, int y) {
    int offset = originPx - displayOffset;
    int align = 0;
    int direction = 1;
    
    if(textOrientation == ComponentOrientation.LEFT_TO_RIGHT) {
      align = offset + leftMarginPx;
      direction = 1;
    } else {
      align = offset + totalPx - rightMarginPx;
      direction = -1;
    }
    
    /* Tab hit test */
    if(y >= bandOffset + offsetY + bandThickness - 1 && y <= (bandOffset + offsetY) + bandThickness + 4 && (tabHitEnabled && tabsVisible)) {
      for(int index = tabCount - 1; index >= 0; index--)
        if(x >= align + direction * (tabPixels[index]) - 4 && x <= (align + direction * tabPixels[index]) + 4) {
          offset = x - (align + direction * tabPixels[index]);
          return new int[] {
              HIT_TAB_FRAME, index, offset
          };
        }
     
    }
    if(y >= (bandOffset + offsetY) + bandThickness - 8 && y <= bandOffset + offsetY + bandThickness - 1 && (tabHitEnabled && tabsVisible)) {
      int index = tabCount - 1; 
      while (index >= 0) {
        if(x >= align + direction * (tabPixels[index]) - 4 && x <= (align + direction * tabPixels[index]) + 4) {
          offset = x - (align + direction * tabPixels[index]);
          return new int[] {
              HIT_TAB_MARKER, index, offset
          };
        }
        index--;
      }
     
      if(indentCount == 1) {
        if(x >= align - direction * (indentPixels[0] - (totalPx - leftMarginPx - rightMarginPx)) - 4
            && x <= (align - direction * (indentPixels[0] - (totalPx - leftMarginPx - rightMarginPx))) + 4) {
          int indentX = x - (align - direction * (indentPixels[0] - (totalPx - leftMarginPx - rightMarginPx)));
          return new int[] {
              HIT_RIGHT_INDENT, 0, indentX
          };
        }
      }
    }
    
    if(y >= (bandOffset + offsetY) + 0 && y <= (bandOffset + offsetY) + 8 && (tabHitEnabled && tabsVisible)) {
      int index = tabCount - 1;
      while (index >= 0) {
        if(x >= align + direction * (marginPixels[index]) - 4 && x <= (align + direction * marginPixels[index]) + 4) {
          offset = x - (align + direction * marginPixels[index]);
          return new int[] {
              HIT_MARGIN_MARKER, index, offset
          };
        }
        index--;
      }
     
    }
    
    // A column matches only when the pointer is 0 to 4 pixels past its x, in either direction
    // mode. The loop stores dragOffset as a side effect, and mousePressed's column case relies on
    // it.
    if(x * direction >= align * direction && x * direction < align * direction + (totalPx - leftMarginPx - rightMarginPx) 
        && y >= bandOffset + 1
        && y <= bandOffset + 5 
        && (columnHitEnabled && columnsVisible)) {
      for(int index = columnCount - 1; index >= 0; index--) {
        dragOffset = x - (align + direction * columnPixels[index]);
        if(dragOffset >= 0 && dragOffset < 5)
          return new int[] {
              HIT_COLUMN_MARKER, index, dragOffset
          };
        
      }
      return new int[] {
          HIT_EMPTY_BAND, 0, 0
      };
    } else {
      return new int[] {
          6, 0, 0
      };
    }
  }

}
