/*
 * Holds a map ID and an x,y position, all set through the setters; the no-argument constructor
 * uses -1 for all three.
 */
package ixraLix.Data.Abstract.World;

public class Door {

	private Integer mapID;
	private Integer x, y;

	public Door() {
		this(-1, -1, -1);
	}
	public Door(Integer mapID, Integer _x, Integer _y){
		this.setX(_x);
		this.setY(_y);
		this.setMapID(mapID);
	}
	
	public Integer getMapID() {
		return mapID;
	}
	public void setMapID(Integer mapID) {
		this.mapID = mapID;
	}
	public Integer getX() {
		return x;
	}
	public void setX(Integer x) {
		this.x = x;
	}
	public Integer getY() {
		return y;
	}
	public void setY(Integer y) {
		this.y = y;
	}
}
