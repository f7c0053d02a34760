/*
 * Tests a Processing sketch by calling its key and mouse handlers directly and then checking its
 * public fields: the pan offset, zoom, marker radius, marker position and moving flag. Most tests
 * never start the sketch. Tests that draw first attach an off-screen canvas so that display() has
 * a surface. One test runs the sketch in a window and checks its printed output and pixels.
 */
import static org.junit.Assert.*;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;

public class Map_TestTest
{
  Map_Test s = new Map_Test();
  void press(String keys)
  {
    // Each character becomes the sketch's current key before keyPressed runs, so the string
    // replays a sequence of key presses.
    for (char k : keys.toCharArray()) { s.key = k; s.keyPressed(); }
  }
  // the sketch unstarted, drawing into a 1000x1000 canvas off screen
  void offScreen()
  {
    PGraphicsJava2D g = new PGraphicsJava2D();
    g.setParent(s);
    g.setPrimary(false);
    g.setSize(1000, 1000);
    g.beginDraw();
    s.g = g;
    s.width = s.height = 1000;
  }
  @Test public void startDrawsMapInWindowAndPrintsOffset() throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    PApplet.runSketch(new String[]{"Map_Test"}, s);
    // Polls every 100 ms, for at most 30 s, until three frames have been drawn.
    for (int i = 0; i < 300 && s.frameCount < 3; i++) Thread.sleep(100);
    assertEquals(1000, s.width);
    assertEquals(1000, s.height);
    assertEquals(s.map.get(100, 100), s.get(100, 100));
    assertTrue(out.toString().startsWith("0.0 0.0\n0.0 0.0\n"));
  }
  @Test public void wasdPanByStep()
  {
    press("aawdsz");
    assertEquals(5, s.x, 0);
    assertEquals(0, s.y, 0);
  }
  @Test public void qeZoomAroundCentre()
  {
    press("qee");
    assertEquals(1.1f, s.zoom, 1e-6);
    assertEquals(-50, s.x, 0);
    assertEquals(-50, s.y, 0);
  }
  @Test public void digitsPickMarkerRadius()
  {
    press("2");
    assertEquals(50, s.maxrad, 0);
    press("3");
    assertEquals(100, s.maxrad, 0);
    press("1");
    assertEquals(10, s.maxrad, 0);
  }
  @Test public void markerFollowsMouseInZoomedRadiusElseSitsOnItsEdge()
  {
    offScreen();
    press("2e"); // radius 25 * 1.1
    // The point (510, 480) is about 22.4 from the centre, which is inside the radius of 27.5, so
    // the marker sits on the mouse.
    s.mouseX = 510; s.mouseY = 480; s.display();
    assertEquals(480, s.my, 0);
    s.mouseX = 800; s.mouseY = 900; s.display(); // 500 away along (3, 4)
    // 27.5 along (0.6, 0.8) gives 500 + 16.5 and 500 + 22.
    assertEquals(516.5, s.mx, 1e-3);
    assertEquals(522, s.my, 1e-3);
  }
  @Test public void clickGlidesMapWithMarkerUntilItIsCentred()
  {
    offScreen();
    press("3");
    s.mouseX = 540; s.mouseY = 500; s.display();
    s.mousePressed();
    s.mouseX = 0;
    for (int i = 0; i < 1000 && s.moving; i++) s.display();
    assertEquals(500, s.mx, 0);
    assertEquals(-35.1, s.x, 0.05); // as far as the marker went before it snapped
    s.display();
    assertEquals(450, s.mx, 0);
  }
}
