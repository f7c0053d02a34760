/*
 * Pans and zooms a map image under a fixed centre reticle. A marker follows the mouse but stays
 * inside a circle around the window centre. A click makes the map glide by the marker's offset
 * until the marker is back at the centre. Keys pan, zoom and choose the circle size.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class Map_Test extends PApplet
{
  PImage map;
  float x = 0;
  float y = 0;
  int step = 5;
  float zoom = 1;
  float mx;
  float my;
  float maxrad = 10;
  boolean moving = false;
  public void setup()
  {
    map = loadImage("Light_Map_old.jpg");
  }
  public void draw()
  {
    background(0);
    image(map,x,y,width*zoom,height*zoom);
    display();
  }
  public void display()
  {
        circle(mx,my,5);
    fill(255,0,0,50);
    // The diameter is maxrad*zoom, so the radius tested below is maxrad/2*zoom.
    circle(width/2,height/2,maxrad*zoom);
    fill(125,0,255);
    circle(width/2,height/2,1*zoom);

    float dist = sqrt(sq(mouseX-width/2)+sq(mouseY-height/2));
    if(!moving){
      if(dist <= maxrad/2*zoom){
        mx = mouseX;
        my = mouseY;
        circle(mx,my,5);
      }
      // outside the radius the marker is clamped onto the circle's edge
      if(dist > maxrad/2*zoom){
        // For example, with maxrad 10 and zoom 1 the radius is 5. A mouse 20 px right of centre
        // gives a factor of 4, so mx lands 5 px right of centre.
        mx = (mouseX-width/2)/(dist/(maxrad/2*zoom))+width/2;
        my = (mouseY-height/2)/(dist/(maxrad/2*zoom))+height/2;
        circle(mx,my,5);
      }
    }
    else{
      // Snapping within one step lets mx and my equal the centre exactly, so moving can end.
      if(abs(mx-width/2)<step){mx = width/2;}
      // The map and the marker shift by the same amount. With offset 5, step 5 and maxrad 10, each
      // frame moves 1.25 px.
      if(mx>width/2){x-=step*abs(mx-width/2)/maxrad/2;mx-=step*abs(mx-width/2)/maxrad/2;}
      if(mx<width/2){x+=step*abs(mx-width/2)/maxrad/2;mx+=step*abs(mx-width/2)/maxrad/2;}
      if(abs(my-height/2)<step){my = height/2;}
      if(my>height/2){y-=step*abs(my-height/2)/maxrad/2;my-=step*abs(my-height/2)/maxrad/2;}
      if(my<height/2){y+=step*abs(my-height/2)/maxrad/2;my+=step*abs(my-height/2)/maxrad/2;}
      if(mx==width/2 && my==height/2){moving = false;}
    }
    System.out.println(x+" "+y);
  }
  public void keyPressed()
  {
    if(key=='a'){x += step;}
    if(key=='w'){y += step;}
    if(key=='s'){y -= step;}
    if(key=='d'){x -= step;}
    if(key=='q'){zoom -= 0.1f;x+=50;y+=50;}
    if(key=='e'){zoom += 0.1f;x-=50;y-=50;}
    if(key=='1')maxrad = 10;
    if(key=='2')maxrad = 50;
    if(key=='3')maxrad = 100;
  }
  public void mousePressed()
  {
    moving = true;
  }
  public void settings(){size(1000,1000);}
  
  static public void main(String[] passedArgs){
  String[] appletArgs = new String[] { "Map_Test" };
  if (passedArgs != null) {
    PApplet.main(concat(appletArgs, passedArgs));
  } else {
    PApplet.main(appletArgs);
  }
} 
}
